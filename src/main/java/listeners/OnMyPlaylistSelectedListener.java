package listeners;

/** The settings icon of one of the user's playlists was tapped; carries the playlist uid. */
public interface OnMyPlaylistSelectedListener {
    void onPlaylistSelected(Integer playlistUid);
}
