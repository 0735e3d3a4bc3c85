package listeners;

import com.evranix.masterPackage.models.Playlist;

/** A row of AddToPlaylistAdapter was picked. */
public interface OnPlaylistSelectedListener {
    void onPlaylistSelected(Playlist playlist);
}
