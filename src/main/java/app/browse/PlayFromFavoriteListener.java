/*
 * Starts playback from a favourites row. It stores the row's position as the shared current index
 * and puts a copy of the adapter's tracks in as the shared playlist. It then makes the activity's
 * audio view visible and asks for playback.
 */
package app.browse;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.naghamatsudanya.R;

public final class PlayFromFavoriteListener implements View.OnClickListener {

    public final FavoriteAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        MyApplication.currentIndex = this.position;
        // Because this is a copy, later changes to the adapter's list do not change the queue
        // being played.
        MyApplication.Companion.setPlaylist(new java.util.ArrayList<>(owner.tracks));
        PlayerView audioView = (PlayerView) owner.activity.findViewById(R.id.audio_view);
        audioView.setVisibility(View.VISIBLE);
        (new MyApplication()).prepareAndPlay(true);
    }

    public PlayFromFavoriteListener(final FavoriteAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
}
