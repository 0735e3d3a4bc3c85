package app.browse;

import android.view.View;

import com.evranix.masterPackage.models.SectionCultures;
import com.evranix.masterPackage.models.SectionsItem;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

import ui.home.sections.SectionsFactory;

/**
 * A drawer row: closes the drawer and opens the section's full list through the section headers'
 * "show all" listener, on the activity's nav host: the destination follows the section type
 * (2 tracks, 3 albums, 6 playlists, 9 artists). Other section types have no list screen, so the
 * tap does nothing.
 */
public final class SectionClickListener implements View.OnClickListener {
    public final SectionsItem section;

    public SectionClickListener(SectionAdapter adapter, SectionsItem section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        Integer type = section.getSectionTypeId();
        int destinationId;
        if (type == null) {
            return;
        } else if (type == 2) {
            destinationId = R.id.fragmentTrackList;
        } else if (type == 3) {
            destinationId = R.id.fragmentAllAlbums;
        } else if (type == 6) {
            destinationId = R.id.fragmentAllPlaylists;
        } else if (type == 9) {
            destinationId = R.id.fragmentAllArtists;
        } else {
            return;
        }
        MainActivity activity = (MainActivity) view.getContext();
        activity.closeDrawer();
        SectionCultures cultures = section.getSectionCultures();
        new SectionsFactory.ShowAllClickListener(cultures != null ? cultures.getSectionTitle() : null,
                section.getSectionUid() != null ? section.getSectionUid() : 0, destinationId)
                .onClick(activity.findViewById(R.id.nav_host_fragment));
    }
}
