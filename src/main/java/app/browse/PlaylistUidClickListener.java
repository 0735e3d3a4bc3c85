/*
 * Click handler that reports a playlist's uid to the listener held by a MyPlaylistAdapter instead
 * of navigating. It reads both the listener and the playlist only when the click happens.
 */
package app.browse;

import android.view.View;

import com.evranix.masterPackage.models.Playlist;

import listeners.OnMyPlaylistSelectedListener;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistUidClickListener implements View.OnClickListener {
    public final MyPlaylistAdapter adapter;
    public final ObjectRef playlistRef;

    @Override
    public final void onClick(View view) {
        OnMyPlaylistSelectedListener listener = this.adapter.listener;
        Integer playlistUid = ((Playlist) this.playlistRef.element).getPlaylistUid();
        // A null uid throws here, before the listener is called.
        Intrinsics.checkNotNull(playlistUid);
        listener.onPlaylistSelected(playlistUid);
    }

    public PlaylistUidClickListener(MyPlaylistAdapter adapter, ObjectRef playlistRef) {
        this.adapter = adapter;
        this.playlistRef = playlistRef;
    }
}
