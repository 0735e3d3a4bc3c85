/*
 * Binds a list of artists to search result rows in a RecyclerView. onCreateViewHolder inflates a
 * row and ArtistRowViewHolder keeps its views; onBindViewHolder sets the artist name, image,
 * separator and tints for a position and sets an ArtistDetailsClickListener that navigates to the
 * artist details screen. getItemCount reads the public artists list, which must therefore be
 * non-null once the adapter is in use.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.evranix.masterPackage.models.Artist;
import com.evranix.masterPackage.models.ArtistCultures;
import com.evranix.naghamatsudanya.R;

import java.util.List;

import ui.home.sections.ApiConfig;

public final class ArtistSearchAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Artist> artists;

    @Override
    public int getItemCount() {
        return this.artists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArtistRowViewHolder holder = (ArtistRowViewHolder) viewHolder;
        Artist artist = this.artists.get(position);
        // Visibility is set in both branches because rows are recycled; with 4 artists only row 3
        // hides its separator.
        if (position == this.getItemCount() - 1)
            holder.separatorImageView.setVisibility(View.GONE);
        else holder.separatorImageView.setVisibility(View.VISIBLE);

        holder.artistName.setTextColor(Color.parseColor("#FFFFFF"));
        holder.gotoImageView.setColorFilter(Color.parseColor("#FFFEFE"));
        View itemView = holder.itemView;
        ((ImageView) itemView.findViewById(R.id.seperator_imageView)).setColorFilter(Color.parseColor("#333333"));
        TextView nameView = holder.artistName;
        ArtistCultures artistCultures;
        // A null artist or a null cultures object sets null text, which TextView shows as empty.
        nameView.setText(artist != null && (artistCultures = artist.getArtistCultures()) != null ? artistCultures.getArtistName() : null);
        TextView selectedNameView = holder.artistName;
        selectedNameView.setSelected(true);
        RequestManager requestManager = Glide.with(this.context);
        // The image URL joins the API base URL with the artist image path, and the placeholder
        // shows until loading finishes.
        RequestBuilder imageRequest = requestManager.load(ApiConfig.config.getApiURL() + (artist != null ? artist.getArtistImage() : null))
                .placeholder(holder.itemView.getContext().getDrawable(R.drawable.ic_playlist_bg_2));
        imageRequest.thumbnail(0.01F);
        imageRequest.into(holder.playlistImage);
        // Replaced on each bind so a reused row opens the artist now shown in it.
        holder.itemView.setOnClickListener(new ArtistDetailsClickListener(artist));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Not attached at inflation; the RecyclerView adds the row itself.
        return new ArtistRowViewHolder(inflater
                .inflate(R.layout.search_artist_row, parent, false));
    }

    public ArtistSearchAdapter(Context context, List<Artist> artists) {
        super();
        this.context = context;
        this.artists = artists;
    }

    /**
     * Caches the row's views once per inflated row.
     */
    public final class ArtistRowViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView playlistImage;
        public TextView artistName;
        public ImageView gotoImageView;
        public ImageView separatorImageView;

        public ArtistRowViewHolder(View itemView) {
            super(itemView);
            this.playlistImage = (RoundedImageView) itemView.findViewById(R.id.playlist_image);
            this.artistName = (TextView) itemView.findViewById(R.id.artist_name);
            this.gotoImageView = (ImageView) itemView.findViewById(R.id.goto_imageView);
            this.separatorImageView = (ImageView) itemView.findViewById(R.id.seperator_imageView);
        }
    }
}
