package com.evranix.masterPackage.view.activity;

import callback.RetryCallback;

import app.playlist.LoadingDialogFragment;

public final class MainActivityLikeRetryListener implements RetryCallback {
    public final MainActivity.OpenObserver holder;

    @Override
    public final void onRetry() {
        ((LoadingDialogFragment) holder.dialogHost.dialog).dismiss();
        holder.owner.open(holder.value);
    }

    public MainActivityLikeRetryListener(MainActivity.OpenObserver observer) {
        this.holder = observer;
    }
}
