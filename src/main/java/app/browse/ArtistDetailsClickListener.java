/*
 * Click handler used by artist search rows; on a click it puts its artist into a Bundle under the
 * key artistObj and navigates to the artist details destination via the clicked view's
 * NavController.
 */
package app.browse;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.evranix.masterPackage.models.Artist;
import com.evranix.naghamatsudanya.R;

import kotlin.Pair;

public final class ArtistDetailsClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<String, Object>("artistObj", artist)});

        Navigation.findNavController(it).navigate(R.id.fragmentArtistDetails, bundle);
    }

    public final Artist artist;

    public ArtistDetailsClickListener(Artist artist) {
        super();
        this.artist = artist;
    }
}
