/*
 * Reacts to a track change signalled through a Boolean observer, using MyApplication's current
 * track rather than the observed value. It loads the poster into the banner, sets the favourite
 * icon and fills the footer title and artist texts. It then resets the audio view's position,
 * shows or hides it, and restarts the PlayerSetupRunnable refresh loop on a new Handler. When the
 * track is a video, it also navigates to the player fragment. currentTrack must be non-null, with
 * its poster, like flag and video flag set, or the null checks throw.
 */
package app.playerui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.ui.PlayerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.models.Album;
import com.evranix.masterPackage.models.AlbumTitle;
import com.evranix.masterPackage.models.Artist;
import com.evranix.masterPackage.models.Track;
import com.evranix.masterPackage.models.Tracknames;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

import androidx.navigation.Navigation;

import java.util.List;

import ui.home.sections.ApiConfig;

import kotlin.jvm.internal.Intrinsics;

public final class TrackInfoObserver<T> implements Observer<Boolean> {
    public final MainActivity activity;

    public TrackInfoObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Boolean bool) {
        MainActivity mainActivity = this.activity;
        RequestManager requestManager = Glide.with(mainActivity);
        String apiURL = ApiConfig.settings.getApiURL();
        Track track = MyApplication.currentTrack;
        Intrinsics.checkNotNull(track);
        String posterImage = track.getPosterImage();
        Intrinsics.checkNotNull(posterImage);
        // The poster field is treated as a path relative to the configured API URL and joined by
        // plain concatenation, with no separator added.
        RequestBuilder<Drawable> requestBuilder = requestManager.load(apiURL + posterImage);
        // Glide first shows a copy at 1% of the full size, so the banner fills quickly while the
        // full image loads.
        requestBuilder.thumbnail(0.01f);
        requestBuilder.into((RoundedImageView) mainActivity._$_findCachedViewById(R.id.song_banner));
        Boolean isUserLike = MyApplication.currentTrack.isUserLike();
        Intrinsics.checkNotNull(isUserLike);
        if (isUserLike.booleanValue()) {
            ((ImageView) this.activity._$_findCachedViewById(R.id.love_song)).setImageResource(R.drawable.ic_add_to_favorit_on);
        } else {
            ((ImageView) this.activity._$_findCachedViewById(R.id.love_song)).setImageResource(R.drawable.ic_add_to_favorit_songs);
        }
        TextView textView;
        StringBuilder sb;
        // Failures while filling the footer text are caught and logged, so the view reset, the
        // loop restart and the navigation below still run.
        try {
            textView = (TextView) this.activity._$_findCachedViewById(R.id.album_name_footer);
            Intrinsics.checkNotNullExpressionValue(textView, "album_name_footer");
            sb = new StringBuilder();
            Tracknames tracknames = MyApplication.currentTrack.getTracknames();
            String artistName = null;
            // A missing title is appended as the text "null". For example, no Tracknames with
            // album title "X" gives "null-X".
            sb.append(tracknames != null ? tracknames.getTrackTitle() : null).append("-");
            Album albumDetails = MyApplication.currentTrack.getAlbumDetails();
            AlbumTitle albumTitle = albumDetails != null ? albumDetails.getAlbumTitle() : null;
            textView.setText(sb.append(albumTitle != null ? albumTitle.getAlbumTitle() : null).toString());
            textView = (TextView) this.activity._$_findCachedViewById(R.id.artist_name_footer);
            Intrinsics.checkNotNullExpressionValue(textView, "artist_name_footer");
            // The artist comes from the playlist entry at currentIndex, not from currentTrack. An
            // out-of-range index throws and is caught below, which leaves the artist text
            // unchanged.
            List<Artist> artistnames = MyApplication.playlist.get(MyApplication.currentIndex).getArtistnames();
            if (artistnames != null && !artistnames.isEmpty()) {
                Artist artist = artistnames.get(0);
                if (artist != null) {
                    artistName = artist.getArtistName();
                }
            }
            // With no artist list, an empty list or a null first entry, artistName stays null, and
            // setting it clears the text.
            textView.setText(artistName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((PlayerView) this.activity._$_findCachedViewById(R.id.audio_view)).animate().translationX(0.0f).translationY(0.0f);
        if (MyApplication.enabled && MyApplication.Companion.hasCurrentTrack()) {
            this.activity.showAudioView();
        } else {
            this.activity.hideAudioView();
        }
        MainActivity mainActivity2 = this.activity;
        // This replaces the activity's handler and runnable. PlayerSetupRunnable reposts whatever
        // these fields hold, and the zero delay runs its first pass after onChanged returns.
        // The loop installed by the previous track start is stopped first, so only one runs.
        if (mainActivity2.handler != null && mainActivity2.runnable != null) {
            mainActivity2.handler.removeCallbacks(mainActivity2.runnable);
        }
        Handler handler = new Handler();
        mainActivity2.handler = handler;
        this.activity.runnable = new PlayerSetupRunnable(this.activity);
        Runnable runnable = this.activity.runnable;
        Intrinsics.checkNotNull(runnable);
        // Posting rather than calling directly puts the first refresh on the next pass of the main
        // message queue.
        handler.postDelayed(runnable, 0L);
        Boolean isVideo = MyApplication.currentTrack.isVideo();
        Intrinsics.checkNotNull(isVideo);
        if (isVideo.booleanValue()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsNotification", false);
            Navigation.findNavController(this.activity, R.id.nav_host_fragment).navigate(R.id.fragmentPlayer, bundle);
        }
    }
}
