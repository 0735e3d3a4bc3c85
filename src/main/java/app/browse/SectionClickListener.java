package app.browse;

import android.view.View;

import com.evranix.masterPackage.models.SectionCultures;
import com.evranix.masterPackage.models.SectionsItem;
import com.evranix.naghamatsudanya.R;

import ui.home.sections.SectionsFactory;

/**
 * Opens a section's full list through the section headers' "show all" listener: the destination
 * follows the section type (2 tracks, 3 albums, 6 playlists, 9 artists). Other section types have
 * no list screen, so the tap does nothing.
 */
public final class SectionClickListener implements View.OnClickListener {
    public final SectionAdapter adapter;
    public final SectionsItem section;

    public SectionClickListener(SectionAdapter adapter, SectionsItem section) {
        this.adapter = adapter;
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
        SectionCultures cultures = section.getSectionCultures();
        new SectionsFactory.ShowAllClickListener(cultures != null ? cultures.getSectionTitle() : null,
                section.getSectionUid() != null ? section.getSectionUid() : 0, destinationId).onClick(view);
    }
}
