package com.evranix.masterPackage.view.fragment;

public final class MainSectionsAltRetryListener implements callback.RetryCallback {
    public final FragmentMain.ProceedObserver holder;

    @Override
    public final void onRetry() {
        // dismiss() runs on the owner's loading dialog fragment before proceed() is tried again.
        holder.owner.getLoadingDialogFragment().dismiss();
        holder.owner.proceed();
    }

    public MainSectionsAltRetryListener(FragmentMain.ProceedObserver observer) {
        this.holder = observer;
    }
}
