/*
 * Click handler that opens the album details destination for one album: it puts the album into a
 * Bundle under the key "albumObj" and navigates with the NavController found from the clicked
 * view.
 */
package app.browse;

import android.os.Bundle;
import android.view.View;

import com.evranix.masterPackage.models.Album;
import com.evranix.naghamatsudanya.R;

import androidx.navigation.Navigation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class AlbumClickListener implements View.OnClickListener {
    public final Album album;

    @Override
    public final void onClick(View view) {
        // bundleOf throws IllegalArgumentException for a value type that a Bundle cannot hold.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<>("albumObj", this.album)});
        Intrinsics.checkNotNullExpressionValue(view, "it");
        Intrinsics.checkNotNullParameter(view, "receiver$0");
        Navigation.findNavController(view).navigate(R.id.fragmentAlbumDetails, bundle);
    }

    public AlbumClickListener(Album album) {
        this.album = album;
    }
}
