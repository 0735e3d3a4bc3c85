/*
 * Binds a list of albums to search result rows in a RecyclerView. onCreateViewHolder inflates a
 * row and AlbumRowViewHolder looks up its views once; onBindViewHolder then fills the title,
 * artist subtitle, cover and separator for a position and sets an AlbumSearchClickListener that
 * opens the album details screen. The albums list and context are public fields read on every
 * call, and getItemCount calls size on the list, so the list must not be null once the adapter is
 * in use.
 */
package app.browse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evranix.masterPackage.models.Album;
import com.evranix.masterPackage.models.AlbumTitle;
import com.evranix.masterPackage.models.ArtistCultures;
import com.evranix.naghamatsudanya.R;

import java.util.List;

import ui.home.sections.ApiConfig;

public final class AlbumSearchAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Album> albums;

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlbumRowViewHolder holder = (AlbumRowViewHolder) viewHolder;
        Album album = this.albums.get(position);
        // Rows are recycled, so visibility is set both ways: with 3 albums, rows 0 and 1 show the
        // separator and row 2 hides it.
        if (position == getItemCount() - 1)
            holder.separatorImageView.setVisibility(View.GONE);
        else holder.separatorImageView.setVisibility(View.VISIBLE);

        holder.playlistName.setTextColor(Color.parseColor("#FFFFFF"));
        holder.playlistSongsCount.setTextColor(Color.parseColor("#999999"));
        holder.gotoImageView.setColorFilter(Color.parseColor("#FFFEFE"));
        View itemView = holder.itemView;
        ((ImageView) itemView.findViewById(R.id.seperator_imageView)).setColorFilter(Color.parseColor("#333333"));
        TextView nameView = holder.playlistName;
        AlbumTitle albumTitle = album.getAlbumTitle();
        // A missing title passes null, which TextView shows as empty text.
        nameView.setText(albumTitle != null ? albumTitle.getAlbumTitle() : null);
        TextView selectedNameView = holder.playlistName;
        selectedNameView.setSelected(true);
        // Any exception while building the subtitle is swallowed here, including one from the
        // string resource lookup.
        try {
            TextView songsCountView = holder.playlistSongsCount;
            StringBuilder builder = new StringBuilder();
            List<ArtistCultures> artistCultures = album.getArtistName();
            String artistName = null;
            if (artistCultures != null && !artistCultures.isEmpty()) {
                // Only the first culture entry supplies the artist name. An empty list gives no
                // name.
                ArtistCultures cultures = artistCultures.get(0);
                if (cultures != null) {
                    artistName = cultures.getArtistName();
                }
            }

            // The subtitle is the artist name, if any, one space, then the songs string resource.
            if (artistName != null) builder = builder.append(artistName).append(" ");
            View holderView = holder.itemView;
            songsCountView.setText(builder.append(holderView.getContext().getString(R.string.songs)).toString());
        } catch (Exception ex) {
            // A failure leaves the subtitle as it was.
        }
        RequestManager requestManager = Glide.with(this.context);
        // The cover URL is the API base URL followed by the album's cover path, and the
        // placeholder drawable shows until the image arrives.
        RequestBuilder coverRequest = requestManager.load(ApiConfig.config.getApiURL() + album.getCoverPath()).placeholder(holder.itemView.getContext().getDrawable(R.drawable.ic_playlist_bg_2));
        coverRequest.thumbnail(0.01F);
        coverRequest.into(holder.playlistImage);
        // A new listener is set on each bind so a recycled row opens the album now at its
        // position.
        holder.itemView.setOnClickListener(new AlbumSearchClickListener(album));
    }

    public AlbumSearchAdapter(Context context, List<Album> albums) {
        super();
        this.context = context;
        this.albums = albums;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflating with the parent but without attaching lets the RecyclerView add the row itself
        // while the parent still supplies layout params.
        return new AlbumRowViewHolder(inflater.inflate(R.layout.search_song_adapter_layout, parent, false));
    }

    /**
     * Holds the row's views so binding does not search the layout each time.
     */
    public final class AlbumRowViewHolder extends RecyclerView.ViewHolder {
        public ImageView gotoImageView;
        public TextView playlistName;
        public ImageView playlistImage;
        public TextView playlistSongsCount;
        public ImageView separatorImageView;

        public AlbumRowViewHolder(View itemView) {
            super(itemView);
            this.playlistImage = (ImageView) itemView.findViewById(R.id.playlist_image);
            this.playlistName = (TextView) itemView.findViewById(R.id.playlist_name);
            this.playlistSongsCount = (TextView) itemView
                    .findViewById(R.id.playlist_songs_count);
            this.gotoImageView = (ImageView) itemView.findViewById(R.id.goto_imageView);
            this.separatorImageView = (ImageView) itemView
                    .findViewById(R.id.seperator_imageView);
        }
    }
}
