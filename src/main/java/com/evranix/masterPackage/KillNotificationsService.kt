/*
 * Runs as a started and bindable service that cancels notification 1 when it is created and again
 * when the app's task is removed, then stops itself. While it is alive it keeps
 * MyApplication.isServiceRunning true, and onDestroy sets it back to false.
 */
package com.evranix.masterPackage

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.evranix.masterPackage.application.MyApplication

class KillNotificationsService : Service() {
    private val binder: IBinder = LocalBinder(this)

    inner class LocalBinder(val service: Service) : Binder()

    override fun onCreate() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1)
        MyApplication.isServiceRunning = true
    }

    override fun onDestroy() {
        MyApplication.isServiceRunning = false
        super.onDestroy()
    }

    /**
     * Allows the service to be started.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service if it is killed, which runs
        // onCreate again and cancels notification 1 once more.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.e("ClearFromRecentService", "END")

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1) //notification_id
        stopSelf()
    }
}
