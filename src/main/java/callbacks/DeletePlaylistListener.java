package callbacks;

/** PlaylistActionDialog in delete mode: the user confirmed. */
public interface DeletePlaylistListener {
    void onDelete();
}
