package app.browse;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.evranix.masterPackage.models.SectionCultures;
import com.evranix.masterPackage.models.SectionsItem;
import com.evranix.naghamatsudanya.R;

/**
 * Opens a section's full list, as the section headers' "show all" does: the destination follows the
 * section type (2 tracks, 3 albums, 6 playlists, 9 artists), with the arguments "screenTitle" and
 * "sectionId". Other section types have no list screen, so the tap does nothing.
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
        Bundle args = new Bundle();
        args.putString("screenTitle", cultures != null ? cultures.getSectionTitle() : null);
        args.putInt("sectionId", section.getSectionUid() != null ? section.getSectionUid() : 0);
        Navigation.findNavController(view).navigate(destinationId, args);
    }
}
