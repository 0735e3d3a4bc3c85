package app.browse;

import android.view.View;

import com.evranix.masterPackage.models.Playlist;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class PlaylistClickListener implements View.OnClickListener {

    public final AddToPlaylistAdapter adapter;
    public final ObjectRef<Playlist> holder;

    public PlaylistClickListener(AddToPlaylistAdapter adapter, ObjectRef<Playlist> holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // The playlist and the adapter's listener are both read when the click happens, not when
        // this object was created.
        this.adapter.listener.onPlaylistSelected(this.holder.element);
    }


}
