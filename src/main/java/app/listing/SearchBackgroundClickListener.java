/*
 * On click, paints the fragment's search view white; the clicked view itself is not used.
 */
package app.listing;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.evranix.masterPackage.view.fragment.FragmentSearch;
import com.evranix.naghamatsudanya.R;

public final class SearchBackgroundClickListener implements View.OnClickListener {
    public final FragmentSearch fragment;

    public SearchBackgroundClickListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The lookup goes through the fragment's view cache, and the cast expects search_view_neue
        // to be an androidx SearchView.
        SearchView searchView = (SearchView) fragment.findViewByIdCached(R.id.search_view_neue);
        searchView.setBackgroundColor(fragment.getResources().getColor(R.color.white));
    }
}
