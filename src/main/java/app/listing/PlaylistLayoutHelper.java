/*
 * Sets a layout's visibility and then finds a view by id in the fragment's root view, in one
 * static call.
 */
package app.listing;

import android.view.View;
import android.widget.LinearLayout;

import com.evranix.masterPackage.view.fragment.FragmentPlaylistDetails;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistLayoutHelper {

    public static View showAndFindView(LinearLayout layout, String layoutName,
                                       int visibility, FragmentPlaylistDetails fragment, int viewId) {
        // layoutName only labels the null-check message when layout is null.
        Intrinsics.checkNotNullExpressionValue(layout, layoutName);
        layout.setVisibility(visibility);
        // requireView throws if the fragment has no view yet, so call this only once that view
        // exists.
        return fragment.requireView().findViewById(viewId);
    }
}
