package app.playlist;

/**
 * Retry of the track options' "server not found" dialog: sends the like or unlike again.
 */
public final class FavoriteServerNotFoundRetry implements callbacks.RetryCallback {

    public final TrackOptionsDialog owner;

    public FavoriteServerNotFoundRetry(TrackOptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.retryFavorite();
    }
}
