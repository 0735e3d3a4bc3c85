package app.playlist;

/**
 * Retries adding the track to the same playlist; NoInternetDialog closes itself after it.
 */
public final class ReopenPlaylistDialogAction implements callbacks.RetryCallback {

    public final AddToPlaylistDialog owner;
    /** The playlist the failed add was sent to. */
    public final com.evranix.masterPackage.models.Playlist playlist;

    public ReopenPlaylistDialogAction(AddToPlaylistDialog owner, com.evranix.masterPackage.models.Playlist playlist) {
        this.owner = owner;
        this.playlist = playlist;
    }

    @Override
    public void onRetry() {
        owner.addTrackToPlaylist(playlist);
    }
}
