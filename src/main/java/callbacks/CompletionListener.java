package callbacks;

/** The completion interface under the name LogoutConfirmDialog takes; see app.callbacks.CompletionListener. */
public interface CompletionListener extends app.callbacks.CompletionListener {
}
