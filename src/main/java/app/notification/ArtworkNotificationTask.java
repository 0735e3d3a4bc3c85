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
            x3.f_2.o("activity");
            throw null;
        }
        Context context = activity2;
        String str = MyApplication.packageName;
        Context appContext = companion.getAppContext();
        Track track = MyApplication.currentTrack;
        x3.f_2.d(track);
        TrackDescriptionAdapter trackDescriptionAdapter = new TrackDescriptionAdapter(appContext, track, this.artwork);
        // notification channels exist from API 26 on
        if (y6.y_2.a >= 26) {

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
        this.app.playerNotificationManager = new v6.c_2(context, str, 1, trackDescriptionAdapter);
        // each setting is applied, and b() called, only when its value changes
        v6.c_2 playerNotificationManager = MyApplication.getPlayerNotificationManager(this.app);
        if (playerNotificationManager.B != R.drawable.ic_notif_icon) {
            playerNotificationManager.B = R.drawable.ic_notif_icon;
            playerNotificationManager.b();
        }
        v6.c_2 playerNotificationManager2 = MyApplication.getPlayerNotificationManager(this.app);
        if (!playerNotificationManager2.A) {
            playerNotificationManager2.A = true;
            playerNotificationManager2.b();
        }
        v6.c_2 playerNotificationManager3 = MyApplication.getPlayerNotificationManager(this.app);
        if (playerNotificationManager3.v) {
            playerNotificationManager3.v = false;
            playerNotificationManager3.b();
        }
        v6.c_2 playerNotificationManager4 = MyApplication.getPlayerNotificationManager(this.app);
        if (!playerNotificationManager4.E) {
            playerNotificationManager4.E = true;
            playerNotificationManager4.b();
        }
        v6.c_2 playerNotificationManager5 = MyApplication.getPlayerNotificationManager(this.app);
        // A new media session is created on every run to supply this token.
        MediaSessionCompat.Token token = new MediaSessionCompat(companion.getAppContext(), "com.example.masterPackage").a.a();
        if (!y6.y_2.a(playerNotificationManager5.u, token)) {
            playerNotificationManager5.u = token;
            playerNotificationManager5.b();
        }
        // attach the player on the main thread, moving the listener from the old player to the new one
        v6.c_2 playerNotificationManager6 = MyApplication.getPlayerNotificationManager(this.app);
        n5.j0_2 player = companion.getPlayer();
        y6.a_2.d(Looper.myLooper() == Looper.getMainLooper());
        y6.a_2.a(player == null || player.C() == Looper.getMainLooper());
        // If the same player is already attached, nothing changes. Otherwise h is removed from the
        // old player before it is added to the new one.
        if (playerNotificationManager6.q != player) {
            if (playerNotificationManager6.q != null) {
                playerNotificationManager6.q.u(playerNotificationManager6.h);
                // g(false) runs only when an attached player is being cleared to null.
                if (player == null) {
                    playerNotificationManager6.g(false);
                }
            }
            playerNotificationManager6.q = player;
            if (player != null) {
                player.m(playerNotificationManager6.h);
                playerNotificationManager6.c();
            }
        }
    }

    public ArtworkNotificationTask(MyApplication application, Bitmap bitmap) {
        this.app = application;
        this.artwork = bitmap;
    }
}
