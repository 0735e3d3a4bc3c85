/*
 * Retry action for a failed like update: it dismisses the holder's dialog, then asks the owner to
 * run updateTrackLike again with the holder's like value.
 */
package com.evranix.masterPackage.view.activity;

import callback.RetryCallback;

public final class MainActivityLikeAltRetryListener implements RetryCallback {
    public final MainActivity.LikeObserver holder;

    @Override
    public final void onRetry() {
        holder.dialogHost.dialog.dismiss();
        holder.owner.updateTrackLike(holder.like);
    }

    public MainActivityLikeAltRetryListener(MainActivity.LikeObserver observer) {
        this.holder = observer;
    }
}
