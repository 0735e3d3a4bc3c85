/*
 * Handles a click on a TrackAdapter row's options button. It builds a TrackOptionsDialog for that
 * row's track with the adapter's loading dialog, and shows it through the adapter's fragment
 * manager.
 */
package app.browse;

import android.view.View;

import com.evranix.masterPackage.models.Track;

import app.callbacks.CompletionListener;
import app.playlist.TrackOptionsDialog;

public final class OpenTrackDialogListener implements View.OnClickListener {

    public final TrackAdapter owner;

    public final Track track;

    @Override
    public final void onClick(View view) {
        TrackOptionsDialog dialog = new TrackOptionsDialog(this.track, this.owner.loadingDialog, owner.showOptions, new CompletionListener() {
            @Override
            public void onComplete() {
                // The callback is read only when the dialog completes, so whichever callback the
                // adapter holds then is the one called. If it is null, nothing happens.
                CompletionListener callback = owner.callback;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, null, owner.playlist, false);
        // The adapter's showOptions and playlist decide whether "remove from playlist" is offered.
        dialog.show(owner.fragmentManager, "");
    }

    public OpenTrackDialogListener(final TrackAdapter owner, final Track track) {
        this.owner = owner;
        this.track = track;
    }
}
