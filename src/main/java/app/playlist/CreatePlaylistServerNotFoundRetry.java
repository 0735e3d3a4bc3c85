package app.playlist;

/**
 * Retry of the new-playlist dialog's "server not found" dialog: submits the playlist again.
 */
public final class CreatePlaylistServerNotFoundRetry implements callbacks.RetryCallback {

    public final CreateNewPlaylistDialog owner;

    public CreatePlaylistServerNotFoundRetry(CreateNewPlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.retrySubmit();
    }
}
