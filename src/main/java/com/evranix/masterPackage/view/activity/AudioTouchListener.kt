package com.evranix.masterPackage.view.activity

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

// The least distance (px) and speed (px/s) of a horizontal fling that counts as a swipe.
private const val SWIPE_DISTANCE = 100
private const val SWIPE_VELOCITY = 100

/**
 * Touch listener of the mini player: a horizontal fling is reported as a left or right swipe, and
 * a press held still as onShowPressCustom. Subclasses override the three hooks.
 */
open class AudioTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(v: View?, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    open fun onLeftSwipe() {}

    open fun onRightSwipe() {}

    open fun onShowPressCustom() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        // Returning true on down lets the detector see the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onShowPress(e: MotionEvent) {
            onShowPressCustom()
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null) return false
            val dx = e2.x - e1.x
            val dy = e2.y - e1.y
            if (abs(dx) <= abs(dy) || abs(dx) < SWIPE_DISTANCE || abs(velocityX) < SWIPE_VELOCITY) return false
            if (dx < 0) onLeftSwipe() else onRightSwipe()
            return true
        }
    }
}
