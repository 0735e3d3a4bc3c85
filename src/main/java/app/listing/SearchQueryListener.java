/*
 * Drives the fragment's search from the search box. Each text change resets the adapters, whitens
 * the box and searches once the query is longer than two characters. Each submit puts the query
 * into the fragment's history, saves that history and searches.
 */
package app.listing;

import androidx.appcompat.widget.SearchView;

import com.evranix.masterPackage.view.fragment.FragmentSearch;
import com.evranix.naghamatsudanya.R;

import kotlin.collections.CollectionsKt;

import ui.home.sections.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final FragmentSearch fragment;

    public SearchQueryListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        fragment.initAdapters();
        ((SearchView) fragment.findViewByIdCached(R.id.search_view_neue)).setBackgroundColor(fragment.getResources().getColor(R.color.white));
        // "ab" triggers no search, while "abc" does.
        if (newText.length() > 2) {
            fragment.performSearch(newText);
        }
        // Returning true marks the change as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String searchQuery) {
        fragment.initAdapters();
        Intrinsics.checkNotNull(searchQuery);
        if (searchQuery.length() > 0) {
            // New queries go to the front of the history; an empty submit is not recorded but is
            // still searched.
            fragment.previousSearches.add(0, searchQuery);
        }
        // Saved as a set, so repeated queries collapse to one entry.
        PreferenceStore.putString("presearchtext", CollectionsKt.toSet(fragment.previousSearches));
        fragment.performSearch(searchQuery);
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }
}
