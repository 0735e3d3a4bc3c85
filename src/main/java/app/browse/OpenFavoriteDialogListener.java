/*
 * Handles a click on a favourites row's options button. It opens a TrackOptionsDialog for that
 * row's track using the adapter's loading dialog and fragment manager, and passes the dialog's
 * completion on to the adapter's callback.
 */
package app.browse;

import android.view.View;

import com.evranix.masterPackage.models.Track;

import app.callbacks.CompletionListener;
import app.playlist.TrackOptionsDialog;

public final class OpenFavoriteDialogListener implements View.OnClickListener {

    public final FavoriteAdapter owner;
    public final Track track;

    public OpenFavoriteDialogListener(final FavoriteAdapter owner, final Track track) {
        this.owner = owner;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        (new TrackOptionsDialog(this.track, this.owner.loadingDialog, false, new CompletionListener() {
            @Override
            public void onComplete() {
                // The callback is read when the dialog completes, not at click time; if it is
                // null, completion does nothing.
                CompletionListener callback = owner.callback;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, null, null, false)).show(this.owner.fragmentManager, "");
    }
}
