package app.browse;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.models.Track;
import com.evranix.naghamatsudanya.R;

/**
 * Click handler for one row of TrackListAdapter. It sets the shared playback index and playlist,
 * shows the player view, starts playback, then bumps the clicked track's listen count.
 */
public final class PlayTrackListener implements View.OnClickListener {

    public final TrackListAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        MyApplication.currentIndex = this.position;
        MyApplication.Companion.setPlaylist(this.owner.tracks);
        // The cast throws ClassCastException if audio_view is not a SimpleExoPlayerView.
        PlayerView view2 = (SimpleExoPlayerView) this.owner.mainActivity.findViewById(R.id.audio_view);
        view2.setVisibility(View.VISIBLE);
        (new MyApplication()).prepareAndPlay(true);
        // count one more listen for the clicked track
        ((Track) this.owner.tracks.get(this.position)).setSlisten(Integer.valueOf(((Track) this.owner.tracks.get(this.position)).getSlisten() + 1));
        // Rebinds every row so the new count shows.
        this.owner.notifyDataSetChanged();
    }

    public PlayTrackListener(final TrackListAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
}
