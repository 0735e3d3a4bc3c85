package app.browse;

import android.os.Bundle;
import android.view.View;

import com.evranix.masterPackage.models.Album;
import com.evranix.naghamatsudanya.R;

import navigation.ViewNavigation;
import runtime.Intrinsics;
import tuples.Pair;

/**
 * Opens fragmentAlbumDetails with the album under "albumObj". AlbumDetailsClickListener does the
 * same, so both album adapters lead to one screen.
 */
public final class AlbumClickListener implements View.OnClickListener {
    public final Album album;

    @Override
    public final void onClick(View view) {
        Bundle bundle = androidx.appcompat.widget.n_2.b(new Pair[]{new Pair<>("albumObj", this.album)});
        Intrinsics.f(view, "it");
        Intrinsics.h(view, "receiver$0");
        ViewNavigation.findNavController(view).navigate(R.id.fragmentAlbumDetails, bundle);
    }

    public AlbumClickListener(Album album) {
        this.album = album;
    }
}
