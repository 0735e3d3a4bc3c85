/*
 * Handles media broadcast intents by matching the action string. The play action flips the shared
 * player between playing and paused. The previous action asks a MyApplication instance to skip
 * back. Unmatched actions are ignored.
 */
package com.evranix.masterPackage.recivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evranix.masterPackage.application.MyApplication

class ActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when(intent.action){
            "PLAY_Current_Track" -> {
                val player = MyApplication.player
                // The player is read from shared static state. If it is null, the toggle does
                // nothing.
                if(player!=null) {
                    // The player plays when it is paused and pauses when it is playing.
                    player.setPlayWhenReady(
                        !(MyApplication.player?.isPlaying()!!)
                    )
                }
            }
            "PAUSE_Current_Track" -> {

            }
            "PREVIOUS_TRACK" -> {
                val app = MyApplication()
                app.skipToPrevious()
            }
        }
    }
}
