/*
 * Runs as a periodic refresh of the mini player on the activity's Handler. Each pass sets the
 * play/pause icon from the shared player, attaches that player to the audio PlayerView with its
 * controller shown, and hides the audio view when the playlist is empty. It then reposts the
 * activity's current runnable after 500 ms. TrackInfoObserver installs it and posts its first
 * pass.
 */
package app.playerui;

import android.os.Handler;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerSetupRunnable implements Runnable {
    public final MainActivity activity;

    public PlayerSetupRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (MyApplication.Companion.getPlayer().getPlayWhenReady()) {
            ((ImageView) this.activity._$_findCachedViewById(R.id.pause_song)).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_pause_mini_player));
        } else {
            ((ImageView) this.activity._$_findCachedViewById(R.id.pause_song)).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_play_mini_musicplayer));
        }
        PlayerView audioView = (PlayerView) this.activity._$_findCachedViewById(R.id.audio_view);
        Intrinsics.checkNotNullExpressionValue(audioView, "audio_view");
        // This happens on every pass, not once, so the view holds whatever player MyApplication
        // returns at that moment.
        audioView.setPlayer(MyApplication.Companion.getPlayer());
        PlayerView controlledView = (PlayerView) this.activity._$_findCachedViewById(R.id.audio_view);
        Intrinsics.checkNotNullExpressionValue(controlledView, "audio_view");
        controlledView.setUseController(true);
        ((PlayerView) this.activity._$_findCachedViewById(R.id.audio_view)).showController();
        if (MyApplication.playlist.size() == 0) {
            this.activity.hideAudioView();
        }
        Handler handler = this.activity.handler;
        Intrinsics.checkNotNull(handler);
        Runnable runnable = this.activity.runnable;
        Intrinsics.checkNotNull(runnable);
        // This reposts the runnable stored in the activity field rather than this instance, so a
        // replaced field carries the loop on with the new runnable. A 500 ms delay gives about two
        // refreshes per second.
        handler.postDelayed(runnable, 500);
    }
}
