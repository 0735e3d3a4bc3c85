package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evranix.naghamatsudanya.R;

import java.util.HashMap;

/**
 * Dialog to collect user's email input.
 * Uses callback to return entered email to caller.
 */
public final class EmailInputDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    /**
     * Maps view ids to found views; emptied in g0.
     */
    public HashMap viewCache;
    /**
     * Receives the entered text on a valid OK and null on cancel, so implementations must accept
     * null.
     */
    public callbacks.EmailListener listener;

    public EmailInputDialog(callbacks.EmailListener listener) {
        this.listener = listener;
    }

    /** For the fragment manager when it re-creates the activity; the listener did not survive, so the dialog closes (onCreate). */
    public EmailInputDialog() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

    /**
     * Inflates the dialog layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.get_user_mail_address_diloug, container, false);
    }

    /**
     * Configures window transparency and cancelable state.
     * Binds click listeners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));

        Dialog cancelableDialog = getDialog();
        cancelableDialog.setCancelable(false);

        ((TextView) findCachedView(R.id.ok)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.cancel)).setOnClickListener(this);
    }

    /**
     * Handles click actions: returns the entered email, keeps the dialog open on an invalid one,
     * or returns null on cancel.
     */
    @Override
    public void onClick(View v) {
        // A null view or any other id is ignored.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;

        if (id != null && id.intValue() == R.id.ok) {
            EditText editText = (EditText) findCachedView(R.id.email);
            // The raw text is what reaches the listener; the check below reads the same field.
            String text = editText.getText().toString();

            EditText emailField = (EditText) findCachedView(R.id.email);
            Editable enteredEmail = emailField.getText();

            // Empty text fails before the pattern runs, and the address pattern must match the
            // whole text.
            boolean isValidEmail = !TextUtils.isEmpty(enteredEmail) &&
                    Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches();

            if (!isValidEmail) {
                EditText emailInput = (EditText) findCachedView(R.id.email);
                Context context = getContext();
                // With no context the error is set to null, so no message is shown.
                emailInput.setError(context != null ? context.getString(R.string.emailnotvalied) : null);
                // Returning here keeps the dialog open so the address can be corrected.
                return;
            } else {
                listener.onEmail(text);
            }
            dismiss();
        } else if (id != null && id.intValue() == R.id.cancel) {
            // Null tells the listener that the user cancelled rather than entered an address.
            listener.onEmail(null);
            dismiss();
        }
    }


    /**
     * Clears cached views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) viewCache.clear();
    }

    // ------------------------------------------
    // Helper: Find and cache views
    // ------------------------------------------
    public View findCachedView(int resId) {
        if (viewCache == null) viewCache = new HashMap<Integer, View>();

        // A cached null counts as a miss, and nothing is cached while Z is null.
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = getView();
            if (view == null) return null;
            view = view.findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }
}
