/*
 * Opens the details screen for one playlist. On a tap it puts the playlist into a Bundle under the
 * key "playlistObj" and has the NavController found from the tapped view navigate to
 * R.id.fragmentPlaylistDetails.
 */
package app.browse;

import android.os.Bundle;
import android.view.View;

import com.evranix.masterPackage.models.Playlist;
import com.evranix.naghamatsudanya.R;

public final class AllPlaylistsOpenListener implements View.OnClickListener {
    public final Playlist playlist;

    @Override
    public final void onClick(View view) {
        kotlin.Pair[] pairArr = new kotlin.Pair[]{new kotlin.Pair<>("playlistObj", this.playlist)};
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairArr);
        androidx.navigation.Navigation.findNavController(view).navigate(R.id.fragmentPlaylistDetails, bundle);
    }

    public AllPlaylistsOpenListener(Playlist playlist) {
        this.playlist = playlist;
    }
}
