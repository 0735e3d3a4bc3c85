/*
 * Feeds ExoPlayer's PlayerNotificationManager the text, image and tap action for one track fixed
 * at construction. Every callback ignores the player argument, so showing a different track needs
 * a new adapter instance.
 */
package adapter;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.navigation.NavDeepLinkBuilder;

import com.evranix.masterPackage.models.Artist;
import com.evranix.masterPackage.models.Track;
import com.evranix.naghamatsudanya.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import java.util.List;

/**
 * What the playback notification shows for one track: its title, its first artist, the poster
 * (null until it is loaded) and a tap that opens the full player (FragmentPlayer, IsNotification
 * true) in MainActivity.
 */
public final class TrackDescriptionAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {
    private final Context context;
    private final Track track;
    private final Bitmap artwork;

    public TrackDescriptionAdapter(Context context, Track track, Bitmap artwork) {
        this.context = context;
        this.track = track;
        this.artwork = artwork;
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        // A missing names object or a missing title both give an empty title rather than null.
        String title = track.getTracknames() != null ? track.getTracknames().getTrackTitle() : null;
        return title != null ? title : "";
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("IsNotification", true);
        // With request code 0 and FLAG_UPDATE_CURRENT, every adapter reuses the same PendingIntent
        // slot and refreshes its extras. FLAG_IMMUTABLE stops the receiver from changing them.
        return new NavDeepLinkBuilder(context)
                .setGraph(R.xml.nav_graph)
                .setDestination(R.id.fragmentPlayer)
                .setArguments(arguments)
                .createTaskStackBuilder()
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        List<Artist> artists = track.getArtistnames();
        // Only the first artist is shown. A null or empty list, or a null first entry, returns
        // null, so no artist text is set.
        if (artists == null || artists.isEmpty() || artists.get(0) == null) {
            return null;
        }
        return artists.get(0).getArtistName();
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        // The stored bitmap is returned at once and the callback is never called, so artwork
        // loaded later needs a new adapter.
        return artwork;
    }
}
