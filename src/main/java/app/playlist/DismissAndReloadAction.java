package app.playlist;

/**
 * Retries a playlist load with owner's stored $arg; the retry dialog step comes first.
 */
public final class DismissAndReloadAction implements callbacks.RetryCallback {

    public final AddToPlaylistDialog owner;

    public DismissAndReloadAction(AddToPlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.loadPlaylists();
    }
}
