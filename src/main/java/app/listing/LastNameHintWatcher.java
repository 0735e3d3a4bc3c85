package app.listing;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evranix.masterPackage.view.fragment.FragmentEditAccountDetails;
import com.evranix.naghamatsudanya.R;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * After each edit, this refreshes a field hint from R.string.last_name. The other two callbacks
 * only pass s to Intrinsics.checkNotNullParameter.
 */
public final class LastNameHintWatcher implements TextWatcher {
    public final FragmentEditAccountDetails fragment;

    public LastNameHintWatcher(FragmentEditAccountDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");

        // Both the blank check and the hint below use the second_name view, not s.
        EditText lastNameEditText = (EditText) fragment.findCachedView(R.id.second_name);
        Intrinsics.checkNotNullExpressionValue(lastNameEditText, "first_name");
        Editable text = lastNameEditText.getText();

        // Show the hint only while the field is blank
        String hintText = text == null || StringsKt.isBlank(text) ? fragment.getResources().getString(R.string.last_name) : "";

        EditText lastNameEditTextHint = (EditText) fragment.findCachedView(R.id.second_name);
        Intrinsics.checkNotNullExpressionValue(lastNameEditTextHint, "first_name");
        // A blank field gets the prompt text; any content clears the hint to an empty string.
        lastNameEditTextHint.setHint(hintText);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
