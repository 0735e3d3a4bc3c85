/*
 * Forwards a tap on an add button to the listener of the AddToPlaylistAdapter that bound the row,
 * passing the playlist held in the ref.
 */
package app.browse;

import android.view.View;

import com.evranix.masterPackage.models.Playlist;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class PlaylistClickListener implements View.OnClickListener {

    public final AddToPlaylistAdapter adapter;
    public final ObjectRef<Playlist> playlistRef;

    public PlaylistClickListener(AddToPlaylistAdapter adapter, ObjectRef<Playlist> playlistRef) {
        this.adapter = adapter;
        this.playlistRef = playlistRef;
    }

    @Override
    public final void onClick(View it) {
        // The adapter's listener and the ref's element are both read only when the tap happens.
        this.adapter.listener.onPlaylistSelected(this.playlistRef.element);
    }


}
