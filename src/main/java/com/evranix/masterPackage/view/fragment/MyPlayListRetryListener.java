/*
 * onRetry calls holder.owner.refresh(), so the owner must be set on the observer before any retry
 * is delivered.
 */
package com.evranix.masterPackage.view.fragment;

public final class MyPlayListRetryListener implements callback.RetryCallback {
    public final FragmentMyPlayList.RefreshObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.refresh();
    }

    public MyPlayListRetryListener(FragmentMyPlayList.RefreshObserver observer) {
        this.holder = observer;
    }
}
