/*
 * On a tap, clears the selected flag of every language, sets it on the tapped position and rebinds
 * all rows, so exactly one entry ends up selected.
 */
package app.browse;

import android.view.View;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        int size = this.adapter.languages.size();
        for (int i = 0; i < size; i++) {
            this.adapter.languages.get(i).setSelected(false);
        }
        this.adapter.languages.get(this.position).setSelected(true);
        // A full rebind is needed because the previously selected row, wherever it sits, must
        // redraw its icon as well.
        this.adapter.notifyDataSetChanged();
    }

    public LanguageItemClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
