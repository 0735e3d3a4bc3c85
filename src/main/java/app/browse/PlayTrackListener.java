package app.browse;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.naghamatsudanya.R;

/**
 * Click handler for one row of TrackSectionAdapter. It sets the shared playback index and playlist,
 * shows the player view, starts playback, then bumps the clicked track's listen count.
 */
public final class PlayTrackListener implements View.OnClickListener {

    public final TrackSectionAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        MyApplication.currentIndex = this.position;
        MyApplication.Companion.setPlaylist(new java.util.ArrayList<>(this.owner.tracks));
        // The cast throws ClassCastException if audio_view is not a SimpleExoPlayerView.
        PlayerView audioView = (PlayerView) this.owner.mainActivity.findViewById(R.id.audio_view);
        audioView.setVisibility(View.VISIBLE);
        (new MyApplication()).prepareAndPlay(true);
        // count one more listen for the clicked track
        this.owner.tracks.get(this.position).setSlisten(Integer.valueOf(this.owner.tracks.get(this.position).getSlisten() + 1));
        // Rebinds every row so the new count shows.
        this.owner.notifyDataSetChanged();
    }

    public PlayTrackListener(final TrackSectionAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
}
