/*
 * Click handler that passes the search term at a fixed position in its adapter's list to the
 * adapter's SearchTermListener.
 */
package app.browse;

import android.view.View;

import listeners.SearchTermListener;
import kotlin.jvm.internal.Intrinsics;

public final class PreviousSearchClickListener implements View.OnClickListener {
    public final PreviousSearchAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        SearchTermListener searchTermListener = adapter.listener;
        // If the list has shrunk since binding, an index past its end throws
        // IndexOutOfBoundsException.
        String searchTerm = adapter.searchTerms.get(this.position);
        Intrinsics.checkNotNullExpressionValue(searchTerm, "searchTxtList[position]");
        searchTermListener.onSearchTermSelected(searchTerm);
    }

    public PreviousSearchClickListener(PreviousSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
