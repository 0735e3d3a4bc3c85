package callbacks;

/** PlaylistActionDialog in rename mode: the new, non-empty playlist name. */
public interface UpdatePlaylistListener {
    void onUpdate(String name);
}
