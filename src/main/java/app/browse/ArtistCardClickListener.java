/*
 * Handles a tap on an artist card by passing the artist to the artist details destination through
 * the Navigation component.
 */
package app.browse;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.evranix.masterPackage.models.Artist;
import com.evranix.naghamatsudanya.R;

import kotlin.Pair;

public final class ArtistCardClickListener implements View.OnClickListener {
    public final Artist artist;

    @Override
    public final void onClick(View it) {
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>("artistObj", artist);
        // bundleOf stores the artist under the key "artistObj" for the destination to read; it
        // throws if Artist is not a type a Bundle can hold, such as Parcelable or Serializable.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
        // The nav controller is looked up from the tapped view, so the card must sit inside a
        // navigation host.
        Navigation.findNavController(it).navigate(R.id.fragmentArtistDetails, bundle);
    }

    public ArtistCardClickListener(Artist artist) {
        this.artist = artist;
    }
}
