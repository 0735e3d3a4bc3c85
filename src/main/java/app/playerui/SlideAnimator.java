/*
 * Handles swipes on the mini player. A left or right swipe loads the matching slide animation and
 * plays it on the audio PlayerView using a hardware layer. The animation's end goes to a listener
 * that stops playback, hides the view and clears notifications. The two directions differ only in
 * the animation resource and the listener class.
 */
package app.playerui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.gesture.SwipeListener;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

import kotlin.jvm.internal.Intrinsics;

public final class SlideAnimator extends SwipeListener {
    public final MainActivity activity;

    public SlideAnimator(MainActivity mainActivity, Context context) {
        super(context);
        this.activity = mainActivity;
    }

    @Override
    public void onSwipeLeft() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_left);
        Intrinsics.checkNotNullExpressionValue(loadAnimation, "AnimationUtils.loadAnima\u2026xt, R.anim.slide_in_left)");
        ((PlayerView) this.activity._$_findCachedViewById(R.id.audio_view)).setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ((PlayerView) this.activity._$_findCachedViewById(R.id.audio_view)).startAnimation(loadAnimation);
        // The listener is attached after startAnimation. The animation only begins on a later
        // drawn frame, so its end event still reaches this listener.
        loadAnimation.setAnimationListener(new SlideInLeftListener(this.activity));
    }

    @Override
    public void onSwipeRight() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_right);
        Intrinsics.checkNotNullExpressionValue(loadAnimation, "AnimationUtils.loadAnima\u2026.slide_in_right\n        )");
        ((PlayerView) this.activity._$_findCachedViewById(R.id.audio_view)).setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ((PlayerView) this.activity._$_findCachedViewById(R.id.audio_view)).startAnimation(loadAnimation);
        // This mirrors the left swipe, with the right-hand animation and listener.
        loadAnimation.setAnimationListener(new SlideInRightListener(this.activity));
    }
}
