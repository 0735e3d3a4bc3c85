/*
 * Retry callback that runs the owning settings sheet's deletePlayList() again each time onRetry is
 * called.
 */
package app.playlist;

public final class DismissAndStartAltAction implements callbacks.RetryCallback {

    public final PlayListSettingBottomSheetDialog owner;

    public DismissAndStartAltAction(PlayListSettingBottomSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.deletePlayList();
    }
}
