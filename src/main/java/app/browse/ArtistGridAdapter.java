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
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evranix.masterPackage.models.Artist;
import com.evranix.masterPackage.models.ArtistCultures;
import com.evranix.naghamatsudanya.R;

import java.util.List;

import ui.home.sections.ApiConfig;

/**
 * Fills a RecyclerView grid with artist cards. onCreateViewHolder inflates a card and
 * ArtistViewHolder keeps its image and text views; onBindViewHolder writes the artist's name,
 * follower count and image for a position and sets an ArtistClickListener that opens the artist
 * details screen. getItemCount reads the size of the public artists list, so that list must not be
 * null once the adapter is in use.
 */
public final class ArtistGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Artist> artists;

    @Override
    public int getItemCount() {
        return this.artists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArtistViewHolder holder = (ArtistViewHolder) viewHolder;
        Artist artist = this.artists.get(position);
        // Colors are applied on every bind, so a recycled card always ends up with the same text
        // and icon tints.
        holder.artistName.setTextColor(Color.parseColor("#FFFFFF"));
        holder.loveCount.setTextColor(Color.parseColor("#999999"));
        View itemView = holder.itemView;
        ((ImageView) itemView.findViewById(R.id.love_imageView)).setColorFilter(Color
                .parseColor("#989898"));
        TextView textView = holder.artistName;
        ArtistCultures artistCultures;
        // The name comes from the artist's cultures object; a null artist or null cultures gives
        // null, which TextView shows as empty text.
        textView.setText(artist != null && (artistCultures = artist.getArtistCultures()) != null ? artistCultures.getArtistName() : null);
        textView = holder.loveCount;
        // The follower count is shown in its string form, so a count of 120 becomes the text 120.
        textView.setText(String.valueOf(artist != null ? artist.getFollowersNo() : null));
        RequestManager requestManager = Glide.with(this.context);
        RequestBuilder<Drawable> imageRequest = requestManager
                .load(ApiConfig.config.getApiURL() + (artist != null ? artist.getArtistImage() : null));
        imageRequest.thumbnail(0.01F);
        imageRequest.into(holder.artistImage);
        // A fresh listener per bind keeps a recycled card tied to the artist at its current
        // position.
        holder.itemView.setOnClickListener(new ArtistClickListener(artist));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToRoot is false because the RecyclerView attaches the card itself.
        return new ArtistViewHolder(inflater
                .inflate(R.layout.all_artists_card, parent, false));
    }


    public ArtistGridAdapter(Context context, List<Artist> artists) {
        super();
        this.context = context;
        this.artists = artists;
    }

    public final class ArtistViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView artistImage;
        public TextView artistName;
        public TextView loveCount;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            this.artistImage = (RoundedImageView) itemView.findViewById(R.id.artistImage_imageView);
            this.artistName = (TextView) itemView.findViewById(R.id.artistName_textView);
            this.loveCount = (TextView) itemView.findViewById(R.id.loveCount_textView);
        }
    }

}
