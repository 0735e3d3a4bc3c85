package app.playlist;

/**
 * Retry of the add-to-playlist dialog's "server not found" dialog: loads the playlists again.
 */
public final class LoadPlaylistsServerNotFoundRetry implements callbacks.RetryCallback {

    public final AddToPlaylistDialog owner;

    public LoadPlaylistsServerNotFoundRetry(AddToPlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.loadPlaylists();
    }
}
