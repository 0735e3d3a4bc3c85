package app.playerui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.gesture.SwipeListener;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

import x3.f_2;

public final class SlideAnimator extends SwipeListener {
    public final MainActivity activity;

    public SlideAnimator(MainActivity mainActivity, Context context) {
        super(context);
        this.activity = mainActivity;
    }

    @Override
    public void onSwipeLeft() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_left);
        f_2.f(loadAnimation, "AnimationUtils.loadAnima\u2026xt, R.anim.slide_in_left)");
        ((SimpleExoPlayerView) this.activity._$_findCachedViewById(R.id.audio_view)).setLayerType(2, null);
        ((SimpleExoPlayerView) this.activity._$_findCachedViewById(R.id.audio_view)).startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new SlideInLeftListener(this.activity));
    }

    @Override
    public void onSwipeRight() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_right);
        f_2.f(loadAnimation, "AnimationUtils.loadAnima\u2026.slide_in_right\n        )");
        ((SimpleExoPlayerView) this.activity._$_findCachedViewById(R.id.audio_view)).setLayerType(2, null);
        ((SimpleExoPlayerView) this.activity._$_findCachedViewById(R.id.audio_view)).startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new SlideInRightListener(this.activity));
    }
}
