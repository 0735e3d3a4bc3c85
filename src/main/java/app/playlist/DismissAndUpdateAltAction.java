/*
 * Retry callback that runs the owning settings sheet's editPlayList() again each time onRetry is
 * called.
 */
package app.playlist;

public final class DismissAndUpdateAltAction implements callbacks.RetryCallback {

    public final PlayListSettingBottomSheetDialog owner;

    public DismissAndUpdateAltAction(PlayListSettingBottomSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.editPlayList();
    }
}
