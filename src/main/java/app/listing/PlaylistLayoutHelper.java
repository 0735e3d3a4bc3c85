package app.listing;

import android.view.View;
import android.widget.LinearLayout;

import com.evranix.masterPackage.view.fragment.FragmentPlaylistDetails;

import x3.f_2;

public final class PlaylistLayoutHelper {

    /**
     * Sets the layout's visibility, then returns the fragment's cached view for viewId. The
     * returned view need not be inside layout.
     */
    public static View showAndFindView(LinearLayout layout, String layoutName,
                                       int visibility, FragmentPlaylistDetails fragment, int viewId) {
        f_2.f(layout, layoutName);
        layout.setVisibility(visibility);
        return fragment.findCachedView(viewId);
    }
}
