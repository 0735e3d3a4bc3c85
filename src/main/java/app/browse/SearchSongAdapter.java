/*
 * Shows search results as rows with track title, first artist name and poster; a tap plays that
 * single track through SearchSongClickListener. The track list is fixed at construction and read
 * at bind time. The MainActivity reference lets the listener reach the activity's player view.
 * Colours and separator visibility are set on every bind, so a recycled row never keeps another
 * row's state.
 */
package app.browse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evranix.masterPackage.models.Artist;
import com.evranix.masterPackage.models.Track;
import com.evranix.masterPackage.models.Tracknames;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ui.home.sections.ApiConfig;

public final class SearchSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final ArrayList<Track> tracks;
    /**
     * SearchSongClickListener reads this to find the player view in the activity.
     */
    public MainActivity mainActivity;

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchSongViewHolder holder = (SearchSongViewHolder) viewHolder;
        Track track = tracks.get(position);
        // The last row has no separator below it
        if (position == tracks.size() - 1) {
            ImageView separatorView = holder.separatorImage;
            Intrinsics.checkExpressionValueIsNotNull(separatorView, "holder.seperator_imageView");
            separatorView.setVisibility(View.GONE);
        } else {
            // The else branch is needed because a recycled holder may have been the last row
            // before.
            holder.separatorImage.setVisibility(View.VISIBLE);
        }
        // The title is white, the subtitle grey, the arrow tinted near white and the separator
        // dark grey.
        holder.playlistName.setTextColor(Color.parseColor("#FFFFFF"));
        holder.songsCount.setTextColor(Color.parseColor("#999999"));
        holder.gotoImage.setColorFilter(Color.parseColor("#FFFEFE"));
        // This is the same separator view as holder.separatorImage, found again through the row's
        // itemView.
        ImageView separatorView = holder.itemView.findViewById(R.id.seperator_imageView);
        separatorView.setColorFilter(Color.parseColor("#333333"));
        TextView titleView = holder.playlistName;
        Intrinsics.checkExpressionValueIsNotNull(titleView, "holder.playlist_name");
        Tracknames tracknames = track.getTracknames();
        titleView.setText(tracknames != null ? tracknames.getTrackTitle() : null);
        TextView selectedTitleView = holder.playlistName;
        Intrinsics.checkExpressionValueIsNotNull(selectedTitleView, "holder.playlist_name");
        // A TextView runs a marquee only while it is selected or focused, so the title is marked
        // selected on each bind.
        selectedTitleView.setSelected(true);
        TextView artistNameView = holder.songsCount;
        Intrinsics.checkExpressionValueIsNotNull(artistNameView, "holder.playlist_songs_count");
        List<Artist> artistnames = track.getArtistnames();
        // A null artist list throws NullPointerException here; an empty one gives an empty
        // subtitle below.
        if (artistnames == null) {
            Intrinsics.throwNpe();
        }
        // Only the first artist is shown, even when a track lists several.
        artistNameView.setText(artistnames.isEmpty() ? "" : track.getArtistnames().get(0).getArtistName());
        // The poster path is appended to the API base URL. The ic_playlist_bg_2 drawable shows
        // until the image arrives, and a one-percent thumbnail shows before the full image.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(ApiConfig.urls.getApiURL() + track.getPosterImage()).placeholder(holder.itemView.getContext().getDrawable(R.drawable.ic_playlist_bg_2));
        requestBuilder.thumbnail(0.01f);
        requestBuilder.into(holder.playlistImage);
        // The listener carries the track object, not the position, so it plays the right track
        // even if the row's position changes later.
        holder.itemView.setOnClickListener(new SearchSongClickListener(this, track));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_song_adapter_layout, parent, false);
        return new SearchSongAdapter.SearchSongViewHolder(view);
    }

    /**
     * playlistName shows the track title and songsCount shows the first artist's name.
     */
    public final class SearchSongViewHolder extends RecyclerView.ViewHolder {
        public ImageView playlistImage;
        public TextView playlistName;
        public TextView songsCount;
        public ImageView gotoImage;
        public ImageView separatorImage;


        public SearchSongViewHolder(View view) {
            super(view);
            playlistImage = view.findViewById(R.id.playlist_image);
            playlistName = view.findViewById(R.id.playlist_name);
            songsCount = view.findViewById(R.id.playlist_songs_count);
            gotoImage = view.findViewById(R.id.goto_imageView);
            separatorImage = view.findViewById(R.id.seperator_imageView);
        }
    }

    public SearchSongAdapter(Context context, MainActivity mainActivity, ArrayList<Track> trackslist) {
        // Fails with an exception naming trackslist if the list is null.
        Intrinsics.checkParameterIsNotNull(trackslist, "trackslist");
        this.context = context;
        this.mainActivity = mainActivity;
        this.tracks = trackslist;
    }
}
