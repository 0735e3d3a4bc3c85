package app.fragment;

import androidx.fragment.app.Fragment;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class ViewModelStores {

    // Defers reading the store from the fragment until the value is first requested.
    public static final Lazy<Object> lazyStore(Fragment fragment) {
        // Each call builds a new getter bound to the given fragment.
        return LazyKt.lazy(new FragmentStoreGetter(fragment));
    }
}
