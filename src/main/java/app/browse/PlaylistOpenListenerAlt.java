package app.browse;

import android.os.Bundle;
import android.view.View;

import com.evranix.masterPackage.models.Playlist;
import com.evranix.naghamatsudanya.R;

/**
 * Opens the details screen for the playlist captured when its row was bound.
 */
public final class PlaylistOpenListenerAlt implements View.OnClickListener {
    public final Playlist playlist;

    @Override
    public final void onClick(View view) {
        // The playlist travels to R.id.fragmentPlaylistDetails under the key "playlistObj", and
        // the destination must read that same key.
        fd.g_2[] pairArr = new fd.g_2[]{new fd.g_2<>("playlistObj", this.playlist)};
        Bundle bundle = androidx.appcompat.widget.n_2.b(pairArr);
        f1.n_2.b(view).c(R.id.fragmentPlaylistDetails, bundle);
    }

    public PlaylistOpenListenerAlt(Playlist playlist) {
        this.playlist = playlist;
    }
}
