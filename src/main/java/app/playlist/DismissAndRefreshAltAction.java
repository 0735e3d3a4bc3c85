package app.playlist;

/**
 * Retry for a refresh; the retry dialog step runs before refresh.
 */
public final class DismissAndRefreshAltAction implements callbacks.RetryCallback {

    public final CreateNewPlaylistDialog owner;

    public DismissAndRefreshAltAction(CreateNewPlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.retrySubmit();
    }
}
