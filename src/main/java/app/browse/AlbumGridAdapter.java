/*
 * Binds albums to grid cards inflated from albums_card_2, which have a rounded cover image. Each
 * bind sets the two text colors and the album title, loads the cover through Glide from
 * ApiConfig's base URL plus the cover path, and attaches an AlbumDetailsClickListener that
 * navigates to the album details destination with the album. The artist view is looked up and
 * colored but gets no text in this adapter.
 */
package app.browse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evranix.masterPackage.models.Album;
import com.evranix.masterPackage.models.AlbumTitle;
import com.evranix.naghamatsudanya.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ui.home.sections.ApiConfig;

public final class AlbumGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Album> albums;

    public final class AlbumGridViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView albumImage;
        public TextView albumName;
        public TextView artistName;

        /**
         * The casts require the layout's albumImage view to be a RoundedImageView and the two name
         * views to be TextViews; a different type fails here at inflation.
         */
        public AlbumGridViewHolder(View view) {
            super(view);
            albumImage = ((RoundedImageView) view.findViewById(R.id.albumImage));
            albumName = ((TextView) view.findViewById(R.id.album_name));
            artistName = ((TextView) view.findViewById(R.id.artist_name));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlbumGridViewHolder albumGridViewHolder = (AlbumGridViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(albumGridViewHolder, "holder");
        albumGridViewHolder.albumName.setTextColor(Color.parseColor("#FFFFFF"));
        albumGridViewHolder.artistName.setTextColor(Color.parseColor("#999999"));
        Album album = this.albums.get(position);
        TextView nameView = albumGridViewHolder.albumName;
        Intrinsics.checkNotNullExpressionValue(nameView, "holder.album_name");
        // A null album or a null title throws here and aborts the bind.
        Intrinsics.checkNotNull(album);
        AlbumTitle albumTitle = album.getAlbumTitle();
        Intrinsics.checkNotNull(albumTitle);
        nameView.setText(albumTitle.getAlbumTitle());
        RequestManager requestManager = Glide.with(this.context);
        // The cover path is appended straight to the base URL, and a null path becomes the text
        // "null".
        RequestBuilder<Drawable> request = requestManager.load(Intrinsics.stringPlus(ApiConfig.defaultConfig.getApiURL(), album.getCoverPath()));
        request.thumbnail(0.01f);
        request.into(albumGridViewHolder.albumImage);
        // Replaces any listener from the holder's earlier binding, so a click always opens the
        // album bound last.
        albumGridViewHolder.itemView.setOnClickListener(new AlbumDetailsClickListener(album));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = ViewInflater.inflate(this.context, R.layout.albums_card_2, viewGroup, false, "LayoutInflater.from(cont…ms_card_2, parent, false)");
        return new AlbumGridViewHolder(itemView);
    }

    public AlbumGridAdapter(Context context, List<Album> list) {
        this.context = context;
        this.albums = list;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }
}
