/*
 * Keeps the first-name field's hint in step with its contents: the entrerfirstname string shows
 * while the field is blank and is cleared otherwise. The fragment's cached view lookup supplies
 * the field twice, once to read it and once to set the hint.
 */
package app.listing;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evranix.masterPackage.view.fragment.FragmentEditAccountDetails;
import com.evranix.naghamatsudanya.R;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * After each edit, this refreshes the first_name field's hint. The other two callbacks only pass s
 * to Intrinsics.checkNotNullParameter.
 */
public final class FirstNameHintWatcher implements TextWatcher {
    public final FragmentEditAccountDetails fragment;

    public FirstNameHintWatcher(FragmentEditAccountDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");

        // The text comes from the first_name view rather than from s, so the check follows that
        // view's contents.
        EditText firstNameEditText = (EditText) fragment.findCachedView(R.id.first_name);
        // Fails fast if the cached lookup returned null, naming first_name in the message.
        Intrinsics.checkNotNullExpressionValue(firstNameEditText, "first_name");
        // isBlank treats whitespace-only text as blank, so a field holding two spaces still shows
        // the hint.
        Editable text = firstNameEditText.getText();

        // Show the hint only while the field is blank
        String hintText = text == null || StringsKt.isBlank(text) ? fragment.getResources().getString(R.string.entrerfirstname) : "";

        EditText firstNameEditTextHint = (EditText) fragment.findCachedView(R.id.first_name);
        Intrinsics.checkNotNullExpressionValue(firstNameEditTextHint, "first_name");
        firstNameEditTextHint.setHint(hintText);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
