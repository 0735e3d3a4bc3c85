package app.browse;

import android.os.Bundle;
import android.view.View;

import com.evranix.masterPackage.models.Playlist;
import com.evranix.naghamatsudanya.R;

import navigation.ViewNavigation;
import refs.ObjectRef;
import runtime.Intrinsics;
import tuples.Pair;

/**
 * Opens fragmentPlaylistDetails with the playlist under "playlistObj". The element is read from
 * the ObjectRef at click time, after binding has set it.
 */
public final class PlaylistDetailsClickListener implements View.OnClickListener {
    public final ObjectRef playlistRef;

    @Override
    public final void onClick(View view) {
        Bundle bundle = androidx.appcompat.widget.n_2.b(new Pair[]{new Pair<>("playlistObj", (Playlist) this.playlistRef.element)});
        Intrinsics.f(view, "it");
        Intrinsics.h(view, "receiver$0");
        ViewNavigation.findNavController(view).navigate(R.id.fragmentPlaylistDetails, bundle);
    }

    public PlaylistDetailsClickListener(ObjectRef objectRef) {
        this.playlistRef = objectRef;
    }
}
