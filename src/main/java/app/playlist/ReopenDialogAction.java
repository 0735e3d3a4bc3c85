package app.playlist;

/**
 * Retry that only calls reopen; no dialog step runs before it.
 */
public final class ReopenDialogAction implements callbacks.RetryCallback {

    public final AddToPlaylistDialog owner;

    public ReopenDialogAction(AddToPlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.loadPlaylists();
    }
}
