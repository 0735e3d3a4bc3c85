package app.playerui;

import android.os.Handler;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

import x3.f_2;

public final class PlayerSetupRunnable implements Runnable {
    public final MainActivity activity;

    public PlayerSetupRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (MyApplication.Companion.getPlayer().n()) {
            ((ImageView) this.activity._$_findCachedViewById(R.id.pause_song)).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_pause_mini_player));
        } else {
            ((ImageView) this.activity._$_findCachedViewById(R.id.pause_song)).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_play_mini_musicplayer));
        }
        SimpleExoPlayerView simpleExoPlayerView = (SimpleExoPlayerView) this.activity._$_findCachedViewById(R.id.audio_view);
        f_2.f(simpleExoPlayerView, "audio_view");
        // The shared application player is reattached to the view on every tick.
        simpleExoPlayerView.setPlayer(MyApplication.Companion.getPlayer());
        SimpleExoPlayerView simpleExoPlayerView2 = (SimpleExoPlayerView) this.activity._$_findCachedViewById(R.id.audio_view);
        f_2.f(simpleExoPlayerView2, "audio_view");
        simpleExoPlayerView2.setUseController(true);
        SimpleExoPlayerView simpleExoPlayerView3 = (SimpleExoPlayerView) this.activity._$_findCachedViewById(R.id.audio_view);
        simpleExoPlayerView3.i(simpleExoPlayerView3.h());
        // An empty playlist hides the view, but the loop keeps rescheduling.
        if (MyApplication.playlist.size() == 0) {
            this.activity.hideAudioView();
        }
        Handler handler = this.activity.handler;
        f_2.d(handler);
        Runnable runnable = this.activity.runnable;
        f_2.d(runnable);
        handler.postDelayed(runnable, 500);
    }
}
