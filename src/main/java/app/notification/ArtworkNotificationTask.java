package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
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
        Context activity2 = MyApplication.activity;
        // Without an activity, run() ends in an exception here, before any channel or manager is
        // created.
        if (activity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        Context context = activity2;
        String str = MyApplication.packageName;
        Context appContext = companion.getAppContext();
        Track track = MyApplication.currentTrack;
        Intrinsics.checkNotNull(track);
        TrackDescriptionAdapter trackDescriptionAdapter = new TrackDescriptionAdapter(appContext, track, this.artwork);
        // notification channels exist from API 26 on
        if (Util.SDK_INT >= 26) {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            String string2 = context.getString(R.string.app_name);
            // Importance 2 is NotificationManager.IMPORTANCE_LOW. The channel id is the package
            // name, the same id that is passed to the manager created below.
            NotificationChannel notificationChannel = new NotificationChannel(str, string2, 2);
            NotificationChannel notificationChannel2 = notificationChannel;
            notificationChannel2.setDescription(context.getString(R.string.app_name));
            notificationManager.createNotificationChannel(notificationChannel2);
        }
        // Every run replaces the app's manager with a new instance, so every setting below is
        // applied again to that instance.
        // The replaced manager lets go of the player first, or its older notification (without the poster) could be
        // posted over the new one.
        if (this.app.playerNotificationManager != null) this.app.playerNotificationManager.setPlayer(null);
        this.app.playerNotificationManager = new PlayerNotificationManager(context, str, 1, trackDescriptionAdapter);
        // each setting is applied, and b() called, only when its value changes
        PlayerNotificationManager playerNotificationManager = this.app.getPlayerNotificationManager();
        playerNotificationManager.setSmallIcon(R.drawable.ic_notif_icon);
        PlayerNotificationManager playerNotificationManager2 = this.app.getPlayerNotificationManager();
        playerNotificationManager2.setUseNavigationActionsInCompactView(true);
        PlayerNotificationManager playerNotificationManager3 = this.app.getPlayerNotificationManager();
        playerNotificationManager3.setUseNavigationActions(false);
        PlayerNotificationManager playerNotificationManager4 = this.app.getPlayerNotificationManager();
        playerNotificationManager4.setUseStopAction(true);
        PlayerNotificationManager playerNotificationManager5 = this.app.getPlayerNotificationManager();
        // A new media session is created on every run to supply this token.
        MediaSessionCompat.Token token = new MediaSessionCompat(companion.getAppContext(), "com.example.masterPackage").getSessionToken();
        playerNotificationManager5.setMediaSessionToken(token);
        // attach the player on the main thread, moving the listener from the old player to the new one
        PlayerNotificationManager playerNotificationManager6 = this.app.getPlayerNotificationManager();
        SimpleExoPlayer player = companion.getPlayer();
        // If the same player is already attached, nothing changes. Otherwise its listener moves from the
        // old player before it is added to the new one.
        playerNotificationManager6.setPlayer(player);
    }

    public ArtworkNotificationTask(MyApplication application, Bitmap bitmap) {
        this.app = application;
        this.artwork = bitmap;
    }
}
