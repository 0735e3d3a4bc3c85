/*
 * Click handler that opens the playlist details destination: when clicked, it reads the Playlist
 * from the shared Kotlin ObjectRef, stores it in a Bundle under "playlistObj" and navigates with
 * the NavController found from the clicked view.
 */
package app.browse;

import android.os.Bundle;
import android.view.View;

import com.evranix.masterPackage.models.Playlist;
import com.evranix.naghamatsudanya.R;

import androidx.navigation.Navigation;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class PlaylistDetailsClickListener implements View.OnClickListener {
    public final ObjectRef playlistRef;

    @Override
    public final void onClick(View view) {
        // bundleOf accepts a null value, so a null element reaches the destination as a null entry
        // instead of throwing.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<>("playlistObj", (Playlist) this.playlistRef.element)});
        Intrinsics.checkNotNullExpressionValue(view, "it");
        Intrinsics.checkNotNullParameter(view, "receiver$0");
        Navigation.findNavController(view).navigate(R.id.fragmentPlaylistDetails, bundle);
    }

    public PlaylistDetailsClickListener(ObjectRef playlistRef) {
        this.playlistRef = playlistRef;
    }
}
