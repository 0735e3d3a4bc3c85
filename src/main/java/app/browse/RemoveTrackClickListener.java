/*
 * Removes one entry from the shared MyApplication queue and keeps MyApplication.currentIndex on
 * the right track, choosing a case by where the removed position lies relative to that index. With
 * queue A B C D and index 2 (C), removing 0 gives B C D with index 1, which is still C. Removing 3
 * instead gives A B C with index 2 unchanged. Removing the current track stops everything, plays
 * the new last entry, or moves on to the entry that slid into its place.
 */
package app.browse;

import android.app.NotificationManager;
import android.view.View;

import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.application.RepeatMode;
import com.evranix.masterPackage.models.Track;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.Player;

public final class RemoveTrackClickListener implements View.OnClickListener {
    public final BottomPlaylistAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        BottomPlaylistAdapter bottomPlaylistAdapter = this.adapter;
        int index = this.position;
        Objects.requireNonNull(bottomPlaylistAdapter);
        // This fresh instance is used only to call prepareAndPlay and skipToNext; the queue, index
        // and player are static fields.
        MyApplication application = new MyApplication();
        // Removing an entry before the current one shifts the current track down by one, so the
        // index is decremented to stay on it.
        if (index < MyApplication.currentIndex) {
            MyApplication.playlist.remove(index);
            MyApplication.currentIndex--;
        } else if (index == MyApplication.currentIndex) {
            // lastIndex 0 means the queue holds only the track being removed.
            int lastIndex = MyApplication.playlist.size() - 1;
            if (lastIndex == 0) {
                // Removing the only track stops playback entirely
                MyApplication.playlist = new ArrayList<>();
                Player player = MyApplication.player;
                if (player == null) {
                    // Throws UninitializedPropertyAccessException naming the player if the player
                    // was never set.
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                }
                player.stop();
                NotificationManager notificationManager = MyApplication.notificationManager;
                if (notificationManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                }
                notificationManager.cancelAll();
                MyApplication.playbackStarted.setValue(Boolean.TRUE);
            } else if (lastIndex == MyApplication.currentIndex) {
                MyApplication.playlist.remove(index);
                MyApplication.currentIndex--;
                application.prepareAndPlay(false);
            } else {
                MyApplication.playlist.remove(index);
                // Under repeat one skipToNext keeps the index, so the slid entry plays directly.
                if (MyApplication.Companion.getRepeatMode() == RepeatMode.ONE) {
                    application.prepareAndPlay(true);
                } else {
                    // With A B C D at index 1, removing B leaves A C D with C at index 1; the
                    // index is set to 0 before skipToNext is called.
                    MyApplication.currentIndex--;
                    application.skipToNext();
                }
            }
        } else if (index > MyApplication.currentIndex) {
            Track track = MyApplication.playlist.remove(index);
            Intrinsics.checkExpressionValueIsNotNull(track, "trackPlayList.removeAt(index)");
        }
        // The rows and their bound positions follow the changed queue.
        bottomPlaylistAdapter.notifyDataSetChanged();
    }

    public RemoveTrackClickListener(BottomPlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
