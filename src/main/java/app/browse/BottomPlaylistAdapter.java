/*
 * Shows the shared playback queue held in MyApplication.playlist as removable rows and marks the
 * row of the current track with an equalizer animation. The adapter keeps no list of its own: the
 * row count and every bound row are read from that static list at bind time. Each row gets a
 * RemoveTrackClickListener and a BottomPlaylistItemClickListener, both built with the bound
 * position. Those listeners edit the shared queue and index, and rebinding then brings the rows
 * back in step.
 */
package app.browse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.models.Artist;
import com.evranix.masterPackage.models.Track;
import com.evranix.masterPackage.models.Tracknames;
import com.evranix.naghamatsudanya.R;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import ui.home.sections.ApiConfig;

public final class BottomPlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so any change to that list must be followed by
        // a notify call before RecyclerView lays out again.
        return MyApplication.playlist.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BottomPlaylistViewHolder holder = (BottomPlaylistViewHolder) viewHolder;
        Track track = MyApplication.playlist.get(position);
        TextView songNameView = holder.songName;
        Intrinsics.checkExpressionValueIsNotNull(songNameView, "holder.song_name");
        Tracknames tracknames = track.getTracknames();
        songNameView.setText(tracknames!=null?tracknames.getTrackTitle():null);
        String artistName;

        // Any missing artist data falls back to an empty name
        try {
            List<Artist> artistnames = track.getArtistnames();
            // An empty artist list throws IndexOutOfBoundsException here and a null list throws
            // NullPointerException; both land in the catch below.
            artistName = (artistnames!=null ? artistnames.get(0): null).getArtistName();
            // An artist whose name is null also throws here, so it gets the same empty fallback.
            Objects.requireNonNull(artistName);
        }catch (Exception e){
            artistName="";
        }
        // Both listeners capture this bind's position, which stays valid only until the queue
        // changes; that is why a removal rebinds every row.
        holder.removeButton.setOnClickListener(new RemoveTrackClickListener(this, position));
        holder.itemRow.setOnClickListener(new BottomPlaylistItemClickListener(position, holder));
        // For example, an artist "X" with duration "3:20" gives "X / 3:20", and a missing artist
        // gives " / 3:20".
        String artistLine = artistName + " / " + track.getDuration();
        TextView artistLineView = holder.songArtistName;
        Intrinsics.checkExpressionValueIsNotNull(artistLineView, "holder.song_artist_name");
        artistLineView.setText(artistLine);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(ApiConfig.urls.getApiURL() + track.getPosterImage());
        requestBuilder.thumbnail(0.01f);
        requestBuilder.into(holder.artistPhoto);
        // Only the row whose track UID matches the current track's UID shows the equalizer;
        // areEqual also treats two null UIDs as equal.
        if (MyApplication.currentTrack != null) {
            Track currentTrack = MyApplication.currentTrack;
            if (currentTrack == null) {
                Intrinsics.throwNpe();
            }
            if (Intrinsics.areEqual(currentTrack.getTrackUid(), track.getTrackUid())) {
                ImageView equalizerView = holder.equalizer;
                Intrinsics.checkExpressionValueIsNotNull(equalizerView, "holder.song_equ");
                equalizerView.setVisibility(View.VISIBLE);
                // Returning early skips the reset below, which hides the equalizer on every other
                // row, including a recycled holder that last showed the playing track.
                return;
            }
        }
        ImageView equalizerView = holder.equalizer;
        Intrinsics.checkExpressionValueIsNotNull(equalizerView, "holder.song_equ");
        equalizerView.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_playlist_item, parent, false);
        return new BottomPlaylistAdapter.BottomPlaylistViewHolder(view);
    }


    /**
     * Views are looked up once per inflated bottom_playlist_item row and reused on each rebind.
     */
    public final class BottomPlaylistViewHolder extends RecyclerView.ViewHolder {
        public ImageView artistPhoto;
        public TextView songName;
        public TextView songArtistName;
        public ImageView removeButton;
        public RelativeLayout itemRow;
        public LottieAnimationView equalizer;


        public BottomPlaylistViewHolder(View view) {
            super(view);
            artistPhoto = view.findViewById(R.id.artist_photo);
            songName = view.findViewById(R.id.song_name);
            songArtistName = view.findViewById(R.id.song_artist_name);
            removeButton = view.findViewById(R.id.remove_track);
            itemRow = view.findViewById(R.id.item_row);
            equalizer = view.findViewById(R.id.song_equ);
        }
    }

    public BottomPlaylistAdapter(Context context) {
        this.context = context;
    }
}
