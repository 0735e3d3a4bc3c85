/*
 * Starts one searched track by making it the whole shared queue at index 0. It then shows the
 * activity's player view and calls prepareAndPlay(true) on a fresh MyApplication instance. The
 * queue and index are filled before prepareAndPlay is called.
 */
package app.browse;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.models.Track;
import com.evranix.naghamatsudanya.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSongClickListener implements View.OnClickListener {
    public final SearchSongAdapter adapter;
    public final Track track;

    @Override
    public final void onClick(View view) {
        // Replace the current playlist with the tapped track and start playing it
        MyApplication.currentIndex = 0;
        MyApplication.Companion.setPlaylist(new ArrayList<>());
        // The track is added through the static playlist field after setPlaylist has installed the
        // new empty list.
        MyApplication.playlist.add(track);
        // The cast expects audio_view in MainActivity to be a PlayerView; if the id is absent, the
        // check below throws with the name "view".
        PlayerView playerView = (PlayerView) adapter.mainActivity.findViewById(R.id.audio_view);
        Intrinsics.checkExpressionValueIsNotNull(playerView, "view");
        playerView.setVisibility(View.VISIBLE);
        new MyApplication().prepareAndPlay(true);
    }

    public SearchSongClickListener(SearchSongAdapter adapter, Track track) {
        this.adapter = adapter;
        this.track = track;
    }
}
