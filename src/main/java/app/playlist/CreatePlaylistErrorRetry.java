package app.playlist;

/**
 * Retry of the new-playlist dialog's "something went wrong" dialog: submits the playlist again.
 */
public final class CreatePlaylistErrorRetry implements callbacks.RetryCallback {

    public final CreateNewPlaylistDialog owner;

    public CreatePlaylistErrorRetry(CreateNewPlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.retrySubmit();
    }
}
