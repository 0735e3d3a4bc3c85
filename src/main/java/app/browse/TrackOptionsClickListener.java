/*
 * Opens a TrackOptionsDialog for one track, passing the adapter's loading dialog and showing it
 * through the adapter's fragment manager with an empty tag.
 */
package app.browse;

import android.view.View;

import com.evranix.masterPackage.models.Track;

import app.playlist.TrackOptionsDialog;

public final class TrackOptionsClickListener implements View.OnClickListener {
    public final TrackSectionAdapter adapter;
    public final Track track;

    @Override
    public final void onClick(View view) {
        // show commits a fragment transaction, so it throws if the manager has already saved its
        // state.
        new TrackOptionsDialog(track, adapter.loadingDialog, false, null, null, null, false).show(adapter.fragmentManager, "");
    }

    public TrackOptionsClickListener(TrackSectionAdapter adapter, Track track) {
        this.adapter = adapter;
        this.track = track;
    }
}
