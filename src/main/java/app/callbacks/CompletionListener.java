package app.callbacks;

/**
 * The one "done" interface: a dialog or adapter calls onComplete() once its action finished
 * (like saved, playlist edited or deleted, logout confirmed), so the host can refresh.
 */
public interface CompletionListener {
    void onComplete();
}
