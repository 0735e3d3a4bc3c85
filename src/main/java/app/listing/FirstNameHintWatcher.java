package app.listing;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evranix.masterPackage.view.fragment.FragmentEditAccountDetails;
import com.evranix.naghamatsudanya.R;

import fg.j_2;

import x3.f_2;

/**
 * After each edit, this refreshes the first_name field's hint. The other two callbacks only pass s
 * to f_2.g.
 */
public final class FirstNameHintWatcher implements TextWatcher {
    public final FragmentEditAccountDetails fragment;

    public FirstNameHintWatcher(FragmentEditAccountDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        f_2.g(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        f_2.g(s, "s");

        // The blank check reads the first_name view itself, not s.
        EditText firstNameEditText = (EditText) fragment.findCachedView(R.id.first_name);
        f_2.f(firstNameEditText, "first_name");
        Editable text = firstNameEditText.getText();

        // Show the hint only while the field is blank
        String hintText = text == null || j_2.s(text) ? fragment.O().getString(R.string.entrerfirstname) : "";

        EditText firstNameEditTextHint = (EditText) fragment.findCachedView(R.id.first_name);
        f_2.f(firstNameEditTextHint, "first_name");
        // A blank field gets the prompt text; any content clears the hint to an empty string.
        firstNameEditTextHint.setHint(hintText);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        f_2.g(s, "s");
    }
}
