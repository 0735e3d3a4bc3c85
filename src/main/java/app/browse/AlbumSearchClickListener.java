/*
 * Click handler for album search rows: it puts its album into a Bundle under the key albumObj and
 * navigates to the album details destination through the clicked view's NavController.
 */
package app.browse;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.evranix.masterPackage.models.Album;
import com.evranix.naghamatsudanya.R;

import kotlin.Pair;

public final class AlbumSearchClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<String, Object>("albumObj", album)});
        Navigation.findNavController(it).navigate(R.id.fragmentAlbumDetails, bundle);
    }

    public final Album album;

    public AlbumSearchClickListener(Album album) {
        super();
        this.album = album;
    }
}
