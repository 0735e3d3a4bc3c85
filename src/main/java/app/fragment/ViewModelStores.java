package app.fragment;

import androidx.fragment.app.n_2;

import yg.d_2;
import yg.e_2;

public final class ViewModelStores {

    // Defers reading the store from the fragment until the value is first requested.
    public static final e_2<Object> lazyStore(n_2 fragment) {
        // Each call builds a new getter bound to the given fragment.
        return new d_2(new FragmentStoreGetter(fragment));
    }
}
