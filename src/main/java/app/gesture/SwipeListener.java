package app.gesture;

import android.content.Context;

import com.evranix.masterPackage.view.activity.AudioTouchListener;

/**
 * The mini player's touch listener (AudioTouchListener) under the hook names SlideAnimator
 * overrides: a fling to the left calls onSwipeLeft, one to the right onSwipeRight.
 */
public class SwipeListener extends AudioTouchListener {

    public SwipeListener(Context context) {
        super(context);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    @Override
    public void onLeftSwipe() {
        onSwipeLeft();
    }

    @Override
    public void onRightSwipe() {
        onSwipeRight();
    }
}
