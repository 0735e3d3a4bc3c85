/*
 * Plays a tapped queue row. It sets the shared current index to the row's bound position, hides
 * that row's equalizer, then calls prepareAndPlay(true) on a fresh MyApplication instance.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;

import com.evranix.masterPackage.application.MyApplication;

import kotlin.jvm.internal.Intrinsics;

public final class BottomPlaylistItemClickListener implements View.OnClickListener {
    /**
     * Captured at bind time, this position refers to the queue as it was at that moment.
     */
    public final int position;
    public final BottomPlaylistAdapter.BottomPlaylistViewHolder holder;


    @Override
    public final void onClick(View view) {
        // The index must be set before prepareAndPlay is called, because the call receives no
        // position of its own.
        MyApplication.currentIndex = position;
        ImageView imageView = holder.equalizer;
        Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.song_equ");
        imageView.setVisibility(View.GONE);
        new MyApplication().prepareAndPlay(true);

    }

    public BottomPlaylistItemClickListener(int position, BottomPlaylistAdapter.BottomPlaylistViewHolder holder) {
        this.position = position;
        this.holder = holder;
    }
}
