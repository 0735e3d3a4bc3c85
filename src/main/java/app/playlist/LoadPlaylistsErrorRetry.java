package app.playlist;

/**
 * Retry of the add-to-playlist dialog's "something went wrong" dialog: loads the playlists again.
 */
public final class LoadPlaylistsErrorRetry implements callbacks.RetryCallback {

    public final AddToPlaylistDialog owner;

    public LoadPlaylistsErrorRetry(AddToPlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.loadPlaylists();
    }
}
