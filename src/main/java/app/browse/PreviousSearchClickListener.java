package app.browse;

import android.view.View;

import listeners.SearchTermListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads searchTerms at the stored position when clicked, not when created, so it reports whatever
 * term sits at that index then.
 */
public final class PreviousSearchClickListener implements View.OnClickListener {
    public final PreviousSearchAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        PreviousSearchAdapter adapter = this.adapter;
        SearchTermListener searchTermListener = adapter.listener;
        Object searchTerm = adapter.searchTerms.get(this.position);
        Intrinsics.checkNotNullExpressionValue(searchTerm, "searchTxtList[position]");
        searchTermListener.onSearchTermSelected((String) searchTerm);
    }

    public PreviousSearchClickListener(PreviousSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
