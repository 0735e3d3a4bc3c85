/*
 * Click handler that opens the user-playlist details destination: when clicked, it reads the
 * Playlist from the shared Kotlin ObjectRef, stores it in a Bundle under "playlistObj" and
 * navigates with the view's NavController.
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

public final class MyPlaylistDetailsClickListener implements View.OnClickListener {
    public final ObjectRef playlistRef;

    @Override
    public final void onClick(View view) {
        // The element is read at click time, so the Bundle holds whatever the reference holds
        // then, and a non-Playlist element fails the cast.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<>("playlistObj", (Playlist) this.playlistRef.element)});
        Intrinsics.checkNotNullExpressionValue(view, "it");
        Intrinsics.checkNotNullParameter(view, "receiver$0");
        Navigation.findNavController(view).navigate(R.id.fragmentMyPlaylistDetails, bundle);
    }

    public MyPlaylistDetailsClickListener(ObjectRef playlistRef) {
        this.playlistRef = playlistRef;
    }
}
