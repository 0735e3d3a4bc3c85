package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import adapter.TrackDescriptionAdapter;

import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.models.Track;
import com.evranix.naghamatsudanya.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.util.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that builds the app's playback notification manager for MyApplication.currentTrack,
 * using the given artwork.
 */
public final class ArtworkNotificationTask implements Runnable {
    public final Bitmap artwork;
    public final MyApplication app;

    @Override
    public final void run() {
        MyApplication.Companion companion = MyApplication.Companion;
        Context context = MyApplication.activity;
        // Without an activity, run() ends in an exception here, before any channel or manager is
        // created.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        String channelId = MyApplication.packageName;
        Context appContext = companion.getAppContext();
        Track track = MyApplication.currentTrack;
        Intrinsics.checkNotNull(track);
        TrackDescriptionAdapter trackDescriptionAdapter = new TrackDescriptionAdapter(appContext, track, this.artwork);
        // notification channels exist from API 26 on
        if (Util.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String appName = context.getString(R.string.app_name);
            // Importance 2 is NotificationManager.IMPORTANCE_LOW. The channel id is the package
            // name, the same id that is passed to the manager created below.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(context.getString(R.string.app_name));
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Every run replaces the app's manager with a new instance, so every setting below is
        // applied again to that instance.
        // The replaced manager lets go of the player first, or its older notification (without the poster) could be
        // posted over the new one.
        if (this.app.playerNotificationManager != null) this.app.playerNotificationManager.setPlayer(null);
        this.app.playerNotificationManager = new PlayerNotificationManager(context, channelId, 1, trackDescriptionAdapter);
        // each setting is applied, and the notification updated, only when its value changes
        this.app.getPlayerNotificationManager().setSmallIcon(R.drawable.ic_notif_icon);
        this.app.getPlayerNotificationManager().setUseNavigationActionsInCompactView(true);
        this.app.getPlayerNotificationManager().setUseNavigationActions(false);
        this.app.getPlayerNotificationManager().setUseStopAction(true);
        // A new media session is created on every run to supply this token.
        MediaSessionCompat.Token token = new MediaSessionCompat(companion.getAppContext(), "com.example.masterPackage").getSessionToken();
        this.app.getPlayerNotificationManager().setMediaSessionToken(token);
        // attach the player on the main thread, moving the listener from the old player to the new one
        SimpleExoPlayer player = companion.getPlayer();
        // If the same player is already attached, nothing changes. Otherwise its listener moves from the
        // old player before it is added to the new one.
        this.app.getPlayerNotificationManager().setPlayer(player);
    }

    public ArtworkNotificationTask(MyApplication application, Bitmap bitmap) {
        this.app = application;
        this.artwork = bitmap;
    }
}
