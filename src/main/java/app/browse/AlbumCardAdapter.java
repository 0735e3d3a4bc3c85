/*
 * Binds a list of Album objects to cards inflated from albums_card_1 for a RecyclerView.
 * onCreateViewHolder inflates a card and caches its image and two text views in
 * AlbumCardViewHolder, and onBindViewHolder fills them for one position. Each bind sets the
 * colors, the title and the first artist's name, loads the cover through Glide from ApiConfig's
 * base URL plus the album's cover path, and attaches a listener that navigates to the album
 * details destination with that album. The context and list given to the constructor are read on
 * every bind and count.
 */
package app.browse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import kotlin.jvm.internal.Intrinsics;
import ui.home.sections.ApiConfig;

public final class AlbumCardAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Album> albums;

    public final class AlbumCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView albumImage;
        public TextView albumName;
        public TextView artistName;

        /**
         * Looks up the three views once when the card is inflated, so every later bind of this
         * recycled holder reuses them without searching the layout again.
         */
        public AlbumCardViewHolder(View view) {
            super(view);
            albumImage = ((ImageView) view.findViewById(R.id.albumImage));
            albumName = ((TextView) view.findViewById(R.id.album_name));
            artistName = ((TextView) view.findViewById(R.id.artist_name));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlbumCardViewHolder albumCardViewHolder = (AlbumCardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(albumCardViewHolder, "holder");
        // Colors are set on every bind, white for the title and grey for the artist, so they never
        // depend on what the holder showed before.
        albumCardViewHolder.albumName.setTextColor(Color.parseColor("#FFFFFF"));
        albumCardViewHolder.artistName.setTextColor(Color.parseColor("#999999"));
        Album album = this.albums.get(position);
        TextView nameView = albumCardViewHolder.albumName;
        Intrinsics.checkNotNullExpressionValue(nameView, "holder.album_name");
        // A null album or a null title throws here, outside the try below, so the whole bind fails
        // for either.
        Intrinsics.checkNotNull(album);
        AlbumTitle albumTitle = album.getAlbumTitle();
        Intrinsics.checkNotNull(albumTitle);
        nameView.setText(albumTitle.getAlbumTitle());
        // An empty artist list makes get(0) throw. Any failure here is swallowed, and the artist
        // TextView is cleared.
        try {
            TextView artistNameView = albumCardViewHolder.artistName;
            Intrinsics.checkNotNullExpressionValue(artistNameView, "holder.artist_name");
            List<ArtistCultures> artistNames = album.getArtistName();
            // A null artist list also throws inside the try and lands in the same catch. A null
            // first entry does not throw; it only clears the text.
            Intrinsics.checkNotNull(artistNames);
            ArtistCultures artistCultures = artistNames.get(0);
            artistNameView.setText(artistCultures != null ? artistCultures.getArtistName() : null);
        } catch (Exception unused) {
            albumCardViewHolder.artistName.setText(null);
        }
        RequestManager requestManager = Glide.with(this.context);
        // The URL is the base URL string with the cover path appended directly, with no separator
        // added; stringPlus turns a null cover path into the text "null".
        RequestBuilder<Drawable> request = requestManager.load(Intrinsics.stringPlus(ApiConfig.defaultConfig.getApiURL(), album.getCoverPath()));
        // Asks Glide for a copy at 1% of full size to show while the full image loads.
        request.thumbnail(0.01f);
        request.into(albumCardViewHolder.albumImage);
        // Replaces the listener from the holder's previous binding with one that captures this
        // album.
        albumCardViewHolder.itemView.setOnClickListener(new AlbumClickListener(album));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = ViewInflater.inflate(this.context, R.layout.albums_card_1, viewGroup, false, "LayoutInflater.from(cont…s_card_1 , parent, false)");
        return new AlbumCardViewHolder(itemView);
    }

    public AlbumCardAdapter(Context context, List<Album> list) {
        this.context = context;
        this.albums = list;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }
}
