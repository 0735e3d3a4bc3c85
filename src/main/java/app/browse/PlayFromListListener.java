/*
 * Starts playback from a TrackAdapter row. It sets the shared index to the row's position, puts a
 * copy of the adapter's tracks in as the playlist, then refreshes every row.
 */
package app.browse;

import android.view.View;

import com.evranix.masterPackage.application.MyApplication;

public final class PlayFromListListener implements View.OnClickListener {

    public final TrackAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        MyApplication.currentIndex = this.position;
        MyApplication.Companion.setPlaylist(new java.util.ArrayList<>(this.owner.tracks));
        (new MyApplication()).prepareAndPlay(true);

        // Rebinding all rows makes each row run updateNowPlaying again, so the equalizer and track
        // numbers are redrawn against the current track.
        this.owner.notifyDataSetChanged();
    }

    public PlayFromListListener(final TrackAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
}
