/*
 * Finishes a left swipe-away of the mini player. When the slide animation ends, it stops the
 * shared player, removes the audio PlayerView from layout and cancels all notifications from the
 * app's notification manager. Start and repeat events are ignored.
 */
package app.playerui;

import android.view.View;
import android.view.animation.Animation;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

import kotlin.jvm.internal.Intrinsics;

public final class SlideInLeftListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public SlideInLeftListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onAnimationEnd(Animation animation) {
        // Playback stops only once the animation ends, so audio keeps playing while the view
        // slides out.
        MyApplication.Companion.getPlayer().stop();
        PlayerView audioView = (PlayerView) this.activity._$_findCachedViewById(R.id.audio_view);
        Intrinsics.checkNotNullExpressionValue(audioView, "audio_view");
        audioView.setVisibility(View.GONE);
        MyApplication.Companion.getNotificationManager().cancelAll();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
