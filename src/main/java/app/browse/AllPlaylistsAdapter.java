/*
 * Shows a list of Playlist objects as RecyclerView rows, each with the playlist title, a track
 * count and a cover made from up to four track images. onCreateViewHolder inflates one row layout
 * that holds four alternative image grids, for one, two, three and four images, and
 * PlaylistRowViewHolder caches the row's views. onBindViewHolder picks a grid from the number of
 * track images, shows it, hides the other three and asks TrackImageLoader for one Glide request
 * per cell. The last row hides its separator. A tap on a row goes to AllPlaylistsOpenListener,
 * which navigates to the playlist details destination.
 */
package app.browse;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evranix.masterPackage.models.Playlist;
import com.evranix.masterPackage.models.Playlistnames;
import com.evranix.naghamatsudanya.R;

import java.util.List;

import ui.home.sections.ApiConfig;

/**
 * The class extends the raw RecyclerView.Adapter type, so onCreateViewHolder returns the base
 * ViewHolder and onBindViewHolder casts it back to PlaylistRowViewHolder.
 */
public final class AllPlaylistsAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and as the Glide scope for every image load.
     */
    public Context context;
    /**
     * The constructor keeps the caller's list itself, not a copy, and every count and bind reads
     * it again, so changes made to that list change what the adapter reports.
     */
    public List<Playlist> playlists;

    /**
     * Holds every view that a bind touches, looked up once when the row is inflated, so each
     * rebind of a recycled row reuses them.
     */
    public final class PlaylistRowViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are the four alternative cover grids, for one, two, three and four images, and
         * onBindViewHolder keeps exactly one of them visible.
         */
        public LinearLayout photoLayout1;
        public LinearLayout photoLayout2;
        public LinearLayout photoLayout3;
        public LinearLayout photoLayout4;
        /**
         * A is the single cell of grid 1, and B1 to B2, C1 to C3 and D1 to D4 are the cells of
         * grids 2, 3 and 4.
         */
        public ImageView playlistImageA;
        public ImageView playlistImageB1;
        public ImageView playlistImageB2;
        public ImageView playlistImageC1;
        public ImageView playlistImageC2;
        public ImageView playlistImageC3;
        public ImageView playlistImageD1;
        public ImageView playlistImageD2;
        public ImageView playlistImageD3;
        public ImageView playlistImageD4;
        public TextView playlistName;
        public TextView playlistSongsCount;
        public ImageView gotoImage;
        public ImageView separatorImage;

        public PlaylistRowViewHolder(View view) {
           super(view);
           photoLayout1 = (LinearLayout) view.findViewById(R.id.photo_layout1);
           photoLayout2 = (LinearLayout) view.findViewById(R.id.photo_layout2);
           photoLayout3 = (LinearLayout) view.findViewById(R.id.photo_layout3);
           photoLayout4 = (LinearLayout) view.findViewById(R.id.photo_layout4);
           playlistImageA = (ImageView) view.findViewById(R.id.playlist_imageA);
           playlistImageB1 = (ImageView) view.findViewById(R.id.playlist_imageB1);
           playlistImageB2 = (ImageView) view.findViewById(R.id.playlist_imageB2);
           playlistImageC1 = (ImageView) view.findViewById(R.id.playlist_imagec1);
           playlistImageC2 = (ImageView) view.findViewById(R.id.playlist_imagec2);
           playlistImageC3 = (ImageView) view.findViewById(R.id.playlist_imagec3);
           playlistImageD1 = (ImageView) view.findViewById(R.id.playlist_imaged1);
           playlistImageD2 = (ImageView) view.findViewById(R.id.playlist_imaged2);
           playlistImageD3 = (ImageView) view.findViewById(R.id.playlist_imaged3);
           playlistImageD4 = (ImageView) view.findViewById(R.id.playlist_imaged4);
           playlistName = (TextView) view.findViewById(R.id.playlist_name);
           playlistSongsCount = (TextView) view.findViewById(R.id.playlist_songs_count);
           gotoImage = (ImageView) view.findViewById(R.id.goto_imageView);
           separatorImage = (ImageView) view.findViewById(R.id.seperator_imageView);
        }

    }

    /**
     * Only stores its arguments; no row exists until the RecyclerView asks for one.
     */
    public AllPlaylistsAdapter(Context context, List<Playlist> sectionPlaylist) {
        this.context = context;
        this.playlists = sectionPlaylist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored because every row uses the same layout with all four grids, and the
        // bind decides which grid shows.
        View itemView = ViewInflater.inflate(this.context, R.layout.all_playlist_layout_row, viewGroup, false, "LayoutInflater.from(cont…ayout_row, parent, false)");
        return new PlaylistRowViewHolder(itemView);
    }

    /**
     * Fills one row in a fixed order: separator, colours, title, track count, cover grid and click
     * target.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaylistRowViewHolder holder = (PlaylistRowViewHolder) viewHolder;
        // position comes from the count the RecyclerView last read, so the list must not shrink
        // without the RecyclerView being told, or get throws IndexOutOfBoundsException.
        Playlist playlist = this.playlists.get(position);
        // Only the final row loses its separator; with five playlists, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == this.playlists.size() - 1) {
            ImageView imageView = holder.separatorImage;
            imageView.setVisibility(View.GONE);
        } else {
            // A recycled row may have been the last one, where the separator was hidden
            holder.separatorImage.setVisibility(View.VISIBLE);
        }
        holder.playlistName.setTextColor(Color.parseColor("#FFFFFF"));
        holder.playlistSongsCount.setTextColor(Color.parseColor("#999999"));
        holder.gotoImage.setColorFilter(Color.parseColor("#FFFEFE"));
        // The next statement finds the same separator that holder.separatorImage caches (same id,
        // same row) and tints it, even while it is hidden, so the tint is already in place when a
        // recycled row shows it again.
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.seperator_imageView)).setColorFilter(Color.parseColor("#333333"));
        TextView nameView = holder.playlistName;
        // Each playlist must carry a Playlistnames object, whose title becomes the row label.
        Playlistnames playlistnames = playlist.getPlaylistnames();
        nameView.setText(playlistnames.getTitle());
        TextView selectedNameView = holder.playlistName;
        // A TextView set to marquee ellipsizing scrolls only while it is selected, so this lets a
        // long title scroll if the row layout uses marquee.
        selectedNameView.setSelected(true);
        TextView songsCountView = holder.playlistSongsCount;
        // The count shown is getTrackno, not the number of images, so a playlist with 12 tracks
        // and 4 images reads "12 " followed by the songs string and uses the four-cell grid.
        String trackCount = String.valueOf(playlist.getTrackno());
        View rowView = holder.itemView;
        // The word is read through the row's own context, so it follows that context's resources
        // and locale.
        songsCountView.setText(trackCount+ " " +rowView.getContext().getString(R.string.songs));
        List<String> trackImages = playlist.getTrackImages();
        Integer imageCount = trackImages != null ? Integer.valueOf(trackImages.size()) : null;
        // With no images the single-cell grid is shown, but this bind starts no load into it.
        if (imageCount != null && imageCount.intValue() == 0) {
            LinearLayout photoLayout1 = holder.photoLayout1;
            photoLayout1.setVisibility(View.VISIBLE);
            LinearLayout photoLayout2 = holder.photoLayout2;
            photoLayout2.setVisibility(View.GONE);
            LinearLayout photoLayout3 = holder.photoLayout3;
            photoLayout3.setVisibility(View.GONE);
            LinearLayout photoLayout4 = holder.photoLayout4;
            photoLayout4.setVisibility(View.GONE);
        } else {
            // Every branch sets all four layouts, not only the one it shows, because a recycled
            // row may still show another grid from its previous playlist.
            if (imageCount != null && imageCount.intValue() == 1) {
                LinearLayout photoLayout1 = holder.photoLayout1;
                photoLayout1.setVisibility(View.VISIBLE);
                LinearLayout photoLayout2 = holder.photoLayout2;
                photoLayout2.setVisibility(View.GONE);
                LinearLayout photoLayout3 = holder.photoLayout3;
                photoLayout3.setVisibility(View.GONE);
                LinearLayout photoLayout4 = holder.photoLayout4;
                photoLayout4.setVisibility(View.GONE);
                // The index argument picks which track image to load. The API base URL is read
                // from ApiConfig on each bind, and the Glide request, tied to this.context, is
                // aimed at the cell's ImageView.
                TrackImageLoader.buildTrackImageRequest(playlist, 0, ApiConfig.instance.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(holder.playlistImageA);
            } else {
                // With two images, index 0 goes to B1 and index 1 to B2.
                if (imageCount != null && imageCount.intValue() == 2) {
                    LinearLayout photoLayout1 = holder.photoLayout1;
                    photoLayout1.setVisibility(View.GONE);
                    LinearLayout photoLayout2 = holder.photoLayout2;
                    photoLayout2.setVisibility(View.VISIBLE);
                    LinearLayout photoLayout3 = holder.photoLayout3;
                    photoLayout3.setVisibility(View.GONE);
                    LinearLayout photoLayout4 = holder.photoLayout4;
                    photoLayout4.setVisibility(View.GONE);
                    TrackImageLoader.buildTrackImageRequest(playlist, 0, ApiConfig.instance.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(holder.playlistImageB1);
                    TrackImageLoader.buildTrackImageRequest(playlist, 1, ApiConfig.instance.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(holder.playlistImageB2);
                } else {
                    // With three images, indices 0 to 2 fill C1 to C3.
                    if (imageCount != null && imageCount.intValue() == 3) {
                        LinearLayout photoLayout1 = holder.photoLayout1;
                        photoLayout1.setVisibility(View.GONE);
                        LinearLayout photoLayout2 = holder.photoLayout2;
                        photoLayout2.setVisibility(View.GONE);
                        LinearLayout photoLayout3 = holder.photoLayout3;
                        photoLayout3.setVisibility(View.VISIBLE);
                        LinearLayout photoLayout4 = holder.photoLayout4;
                        photoLayout4.setVisibility(View.GONE);
                        TrackImageLoader.buildTrackImageRequest(playlist, 0, ApiConfig.instance.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(holder.playlistImageC1);
                        TrackImageLoader.buildTrackImageRequest(playlist, 1, ApiConfig.instance.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(holder.playlistImageC2);
                        TrackImageLoader.buildTrackImageRequest(playlist, 2, ApiConfig.instance.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(holder.playlistImageC3);
                    } else {
                        // Four or more images share the four-cell grid, and only indices 0 to 3
                        // are requested, so a playlist with seven images shows its first four.
                        LinearLayout photoLayout1 = holder.photoLayout1;
                        photoLayout1.setVisibility(View.GONE);
                        LinearLayout photoLayout2 = holder.photoLayout2;
                        photoLayout2.setVisibility(View.GONE);
                        LinearLayout photoLayout3 = holder.photoLayout3;
                        photoLayout3.setVisibility(View.GONE);
                        LinearLayout photoLayout4 = holder.photoLayout4;
                        photoLayout4.setVisibility(View.VISIBLE);
                        TrackImageLoader.buildTrackImageRequest(playlist, 0, ApiConfig.instance.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(holder.playlistImageD1);
                        TrackImageLoader.buildTrackImageRequest(playlist, 1, ApiConfig.instance.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(holder.playlistImageD2);
                        TrackImageLoader.buildTrackImageRequest(playlist, 2, ApiConfig.instance.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(holder.playlistImageD3);
                        TrackImageLoader.buildTrackImageRequest(playlist, 3, ApiConfig.instance.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(holder.playlistImageD4);
                    }
                }
            }
        }
        // A new listener is set on each bind and replaces the one from the row's previous
        // playlist, so a tap opens the playlist the row shows now.
        holder.itemView.setOnClickListener(new AllPlaylistsOpenListener(playlist));
    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size, which is also the bound onBindViewHolder uses
        // to find the last row.
        return this.playlists.size();
    }
}
