package app.playlist;

/**
 * Retry of the track options' "something went wrong" dialog: sends the like or unlike again.
 */
public final class FavoriteErrorRetry implements callbacks.RetryCallback {

    public final TrackOptionsDialog owner;

    public FavoriteErrorRetry(TrackOptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.retryFavorite();
    }
}
