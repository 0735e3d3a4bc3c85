package app.playerui;

import android.view.animation.Animation;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

import x3.f_2;

public final class SlideInLeftListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public SlideInLeftListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Runs only after the slide has finished, so the view stays visible while it moves. It then
     * removes the view from layout (8 is View.GONE) and cancels every notification from this
     * manager.
     */
    public void onAnimationEnd(Animation animation) {
        MyApplication.Companion.getPlayer().d();
        SimpleExoPlayerView simpleExoPlayerView = (SimpleExoPlayerView) this.activity._$_findCachedViewById(R.id.audio_view);
        f_2.f(simpleExoPlayerView, "audio_view");
        simpleExoPlayerView.setVisibility(8);
        MyApplication.Companion.getNotificationManager().cancelAll();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
