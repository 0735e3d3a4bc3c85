/*
 * Binds a list of Artist records to card rows in a RecyclerView, showing each artist's name,
 * follower count and image. Each card navigates to the artist details screen when tapped.
 * onCreateViewHolder inflates artist_card_1 into an ArtistViewHolder. onBindViewHolder then fills
 * that holder from the list entry at the same position and attaches an ArtistCardClickListener
 * that carries the artist. The adapter keeps a reference to the caller's list, so later edits to
 * it appear only after the adapter is notified.
 */
package app.browse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evranix.masterPackage.models.Artist;
import com.evranix.masterPackage.models.ArtistCultures;
import com.evranix.naghamatsudanya.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ui.home.sections.ApiConfig;

public final class ArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * This list supplies both the row count and each bound row; its entries may be null, which
     * onBindViewHolder allows for.
     */
    public List<Artist> artists;


    @Override
    public int getItemCount() {
        return artists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArtistViewHolder holder = (ArtistViewHolder) viewHolder;
        Artist artist = artists.get(position);
        TextView artistNameView = holder.artistNameText;
        Intrinsics.checkExpressionValueIsNotNull(artistNameView, "holder.artist_name");
        // A null artist or a null cultures record leaves the name null, and TextView.setText shows
        // null as empty text.
        ArtistCultures artistCultures = artist != null ? artist.getArtistCultures() : null;
        artistNameView.setText(artistCultures != null ? artistCultures.getArtistName() : null);
        TextView likesView = holder.likesText;
        Intrinsics.checkExpressionValueIsNotNull(likesView, "holder.love_count");
        likesView.setText(String.valueOf(artist != null ? artist.getFollowersNo() : null));
        // The image path is appended to the API base URL from ApiConfig; thumbnail(0.01f) makes
        // Glide show a copy at one percent of the target size while the full image loads.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(ApiConfig.urls.getApiURL() + (artist != null ? artist.getArtistImage() : null));
        requestBuilder.thumbnail(0.01f);
        requestBuilder.into(holder.artistImage);
        // Each bind replaces the click listener, so a recycled card always opens the artist it now
        // shows.
        holder.itemView.setOnClickListener(new ArtistCardClickListener(artist));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.artist_card_1, parent, false);
        return new ArtistViewHolder(view);
    }

    /**
     * Holds the card's views from artist_card_1. A missing id leaves a field null, and for the
     * name and likes views the checks in onBindViewHolder turn that into an exception naming the
     * view.
     */
    public final class ArtistViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView artistImage;
        public TextView artistNameText;
        public TextView likesText;

        public ArtistViewHolder(View view) {
            super(view);
            artistImage = view.findViewById(R.id.albumImage);
            artistNameText = view.findViewById(R.id.album_name);
            likesText = view.findViewById(R.id.love_count);
        }
    }


    public ArtistAdapter(Context context, List<Artist> artistList) {
        this.context = context;
        this.artists = artistList;
    }

}
