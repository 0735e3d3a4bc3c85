/*
 * Binds albums to cards inflated from all_albums_card. Each bind fills the title and the first
 * artist's name, colors both texts, loads the cover through Glide from ApiConfig's base URL plus
 * the cover path, and sets a listener that navigates to the album details destination with the
 * album. Unlike a try and catch, the artist name is guarded by explicit checks, so a missing
 * artist never raises an exception.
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
import com.evranix.naghamatsudanya.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ui.home.sections.ApiConfig;

public final class AllAlbumsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Album> albums;

    public final class AllAlbumsViewHolder extends RecyclerView.ViewHolder {
        public ImageView albumImage;
        public TextView albumName;
        public TextView artistName;

        /**
         * Finds the cover image and both text views once per inflated card, for reuse by each
         * later bind.
         */
        public AllAlbumsViewHolder(View view) {
            super(view);
            albumImage = ((ImageView) view.findViewById(R.id.albumImage));
            albumName = ((TextView) view.findViewById(R.id.album_name));
            artistName = ((TextView) view.findViewById(R.id.artist_name));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AllAlbumsViewHolder allAlbumsViewHolder = (AllAlbumsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(allAlbumsViewHolder, "holder");
        Object obj = this.albums.get(position);
        // A null entry in the list throws here before any view is touched.
        Intrinsics.checkNotNull(obj);
        Album album = (Album) obj;
        TextView nameView = allAlbumsViewHolder.albumName;
        Intrinsics.checkNotNullExpressionValue(nameView, "holder.album_name");
        AlbumTitle albumTitle = album.getAlbumTitle();
        Intrinsics.checkNotNull(albumTitle);
        nameView.setText(albumTitle.getAlbumTitle());
        TextView artistNameView = allAlbumsViewHolder.artistName;
        Intrinsics.checkNotNullExpressionValue(artistNameView, "holder.artist_name");
        // Shows the first artist's name only when the list is non-null, non-empty and its first
        // entry is non-null. For example, an empty list or a list whose first entry is null sets
        // the text to null, which clears the view.
        artistNameView.setText(album.getArtistName() != null && !album.getArtistName().isEmpty() && album.getArtistName().get(0) != null ? album.getArtistName().get(0).getArtistName() : null);
        // Colors are applied after the text on each bind; their order does not affect the result.
        allAlbumsViewHolder.albumName.setTextColor(Color.parseColor("#FFFFFF"));
        allAlbumsViewHolder.artistName.setTextColor(Color.parseColor("#999999"));
        RequestManager requestManager = Glide.with(this.context);
        // Base URL and cover path are joined with no separator, and stringPlus writes a null path
        // as "null".
        RequestBuilder<Drawable> request = requestManager.load(Intrinsics.stringPlus(ApiConfig.defaultConfig.getApiURL(), album.getCoverPath()));
        request.thumbnail(0.01f);
        request.into(allAlbumsViewHolder.albumImage);
        // Clicks go to AlbumClickListener, as in the other album adapters, which all
        // use. This replaces the listener from the holder's earlier binding.
        allAlbumsViewHolder.itemView.setOnClickListener(new AlbumClickListener(album));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = ViewInflater.inflate(this.context, R.layout.all_albums_card, viewGroup, false, "LayoutInflater.from(cont…bums_card, parent, false)");
        return new AllAlbumsViewHolder(itemView);
    }

    public AllAlbumsAdapter(Context context, List<Album> albums) {
        // Only the list is checked, so a null list throws at construction rather than at the first
        // count. The context is stored unchecked, and inflation and Glide both use it.
        Intrinsics.checkNotNullParameter(albums, "albums");
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }
}
