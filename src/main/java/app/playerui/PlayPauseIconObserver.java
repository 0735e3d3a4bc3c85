/*
 * Keeps the mini player's play/pause button in step with the shared player. Whenever the observed
 * Boolean changes, onChanged ignores that value and reads the player's play-when-ready flag
 * instead. It shows the pause icon while playback is wanted and the play icon otherwise.
 */
package app.playerui;

import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.Observer;

import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

public final class PlayPauseIconObserver<T> implements Observer<Boolean> {
    public final MainActivity activity;

    public PlayPauseIconObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Boolean bool) {
        // Reading the player's flag rather than the argument means a null Boolean still gives the
        // right icon.
        if (MyApplication.Companion.getPlayer().getPlayWhenReady()) {
            ((ImageView) this.activity._$_findCachedViewById(R.id.pause_song)).setImageDrawable(AppCompatResources.getDrawable(this.activity, R.drawable.ic_pause_mini_player));
        } else {
            ((ImageView) this.activity._$_findCachedViewById(R.id.pause_song)).setImageDrawable(AppCompatResources.getDrawable(this.activity, R.drawable.ic_play_mini_musicplayer));
        }
    }
}
