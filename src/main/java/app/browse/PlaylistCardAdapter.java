/*
 * Binds playlists to cards inflated from playlist_layout_card_1. Each card shows a title, a song
 * count, and a collage of one to four images chosen by how many track images the playlist has.
 * onBindViewHolder puts the playlist at the position into a fresh Kotlin ObjectRef and fills the
 * texts. It shows exactly one of four photo layouts and hides the rest, then loads track images
 * through TrackImageLoader and Glide. The same ObjectRef goes to a PlaylistDetailsClickListener,
 * which navigates to the playlist details destination. The constructor's context and list serve
 * inflation, string resources, Glide and the item count.
 */
package app.browse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evranix.masterPackage.models.Playlist;
import com.evranix.masterPackage.models.Playlistnames;
import com.evranix.naghamatsudanya.R;

import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;
import ui.home.sections.ApiConfig;

public final class PlaylistCardAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Playlist> playlists;

    public final class PlaylistCardViewHolder extends RecyclerView.ViewHolder {
        public TextView albumName;
        public TextView songCount;
        /**
         * The four photo layouts are used for one, two, three and four images, paired in the bind
         * with image views A, B1 to B2, C1 to C3 and D1 to D4.
         */
        public LinearLayout photoLayout1;
        public LinearLayout photoLayout2;
        public LinearLayout photoLayout3;
        public LinearLayout photoLayout4;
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

        /**
         * All sixteen views are looked up once at inflation; each bind then only toggles
         * visibility and fills them.
         */
        public PlaylistCardViewHolder(View view) {
            super(view);
            albumName = ((TextView) view.findViewById(R.id.album_name));
            songCount = ((TextView) view.findViewById(R.id.song_count));
            photoLayout1 = ((LinearLayout) view.findViewById(R.id.photo_layout1));
            photoLayout2 = ((LinearLayout) view.findViewById(R.id.photo_layout2));
            photoLayout3 = ((LinearLayout) view.findViewById(R.id.photo_layout3));
            photoLayout4 = ((LinearLayout) view.findViewById(R.id.photo_layout4));
            playlistImageA = ((ImageView) view.findViewById(R.id.playlist_imageA));
            playlistImageB1 = ((ImageView) view.findViewById(R.id.playlist_imageB1));
            playlistImageB2 = ((ImageView) view.findViewById(R.id.playlist_imageB2));
            playlistImageC1 = ((ImageView) view.findViewById(R.id.playlist_imagec1));
            playlistImageC2 = ((ImageView) view.findViewById(R.id.playlist_imagec2));
            playlistImageC3 = ((ImageView) view.findViewById(R.id.playlist_imagec3));
            playlistImageD1 = ((ImageView) view.findViewById(R.id.playlist_imaged1));
            playlistImageD2 = ((ImageView) view.findViewById(R.id.playlist_imaged2));
            playlistImageD3 = ((ImageView) view.findViewById(R.id.playlist_imaged3));
            playlistImageD4 = ((ImageView) view.findViewById(R.id.playlist_imaged4));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaylistCardViewHolder playlistCardViewHolder = (PlaylistCardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(playlistCardViewHolder, "holder");
        // A new ObjectRef is made on every bind and shared with the click listener below. Each
        // listener therefore reads the playlist from the bind that created it, not a later one for
        // the same recycled holder.
        ObjectRef objectRef = new ObjectRef();
        objectRef.element = (Playlist) this.playlists.get(position);
        TextView nameView = playlistCardViewHolder.albumName;
        Intrinsics.checkNotNullExpressionValue(nameView, "holder.album_name");
        Playlist playlist = (Playlist) objectRef.element;
        // A null playlist or a null names object throws here and aborts the bind.
        Intrinsics.checkNotNull(playlist);
        Playlistnames playlistnames = playlist.getPlaylistnames();
        Intrinsics.checkNotNull(playlistnames);
        nameView.setText(playlistnames.getTitle());
        Playlist playlist2 = (Playlist) objectRef.element;
        Intrinsics.checkNotNull(playlist2);
        Number trackno = playlist2.getTrackno();
        // With a track number such as 12, the song_count string resource is formatted with the
        // text "12". Without one, the count view is emptied so a recycled card does not keep the
        // previous playlist's count.
        if (trackno != null) {
            trackno.intValue();
            TextView songsCountView = playlistCardViewHolder.songCount;
            Intrinsics.checkNotNullExpressionValue(songsCountView, "holder.song_count");
            songsCountView.setText(this.context.getResources().getString(R.string.song_count, String.valueOf(((Playlist) objectRef.element).getTrackno())));
        } else playlistCardViewHolder.songCount.setText("");
        TextView selectedNameView = playlistCardViewHolder.albumName;
        Intrinsics.checkNotNullExpressionValue(selectedNameView, "holder.album_name");
        // Selected state is what a TextView needs for marquee scrolling when its layout enables
        // it, and it is set again on every bind.
        selectedNameView.setSelected(true);
        List<String> trackImages = ((Playlist) objectRef.element).getTrackImages();
        // This is the size of the track image list, or null when there is no list. The nested
        // checks below compare it with 0, 1, 2 and 3 in turn.
        Integer imageCount = trackImages != null ? Integer.valueOf(trackImages.size()) : null;
        // Each check starts with imageCount == null, so a null list passes all four and reaches
        // the four-image branch. For example, a size of 3 passes the first three checks and stops
        // at the three-image branch, and a size of 7 also ends in the four-image branch.
        if (imageCount == null || imageCount.intValue() != 0) {
            if (imageCount == null || imageCount.intValue() != 1) {
                if (imageCount == null || imageCount.intValue() != 2) {
                    LinearLayout photoLayout1;
                    LinearLayout photoLayout2;
                    LinearLayout photoLayout3;
                    LinearLayout photoLayout4;
                    if (imageCount == null || imageCount.intValue() != 3) {
                        // Four-image branch: only photoLayout4 is shown. It also handles a null
                        // list and any list of more than four images, of which only indices 0 to 3
                        // are used.
                        photoLayout1 = playlistCardViewHolder.photoLayout1;
                        Intrinsics.checkNotNullExpressionValue(photoLayout1, "holder.photo_layout1");
                        // Every branch sets the visibility of all four layouts, so a recycled card
                        // never shows two collages at once or keeps the previous one.
                        photoLayout1.setVisibility(View.GONE);
                        photoLayout2 = playlistCardViewHolder.photoLayout2;
                        Intrinsics.checkNotNullExpressionValue(photoLayout2, "holder.photo_layout2");
                        photoLayout2.setVisibility(View.GONE);
                        photoLayout3 = playlistCardViewHolder.photoLayout3;
                        Intrinsics.checkNotNullExpressionValue(photoLayout3, "holder.photo_layout3");
                        photoLayout3.setVisibility(View.GONE);
                        photoLayout4 = playlistCardViewHolder.photoLayout4;
                        Intrinsics.checkNotNullExpressionValue(photoLayout4, "holder.photo_layout4");
                        photoLayout4.setVisibility(View.VISIBLE);
                        RequestManager requestManager = Glide.with(this.context);
                        // Each slot gets its own request for the track image at the matching
                        // index. TrackImageLoader receives the playlist, the index, ApiConfig's
                        // base URL, a Glide request manager and a 0.01 thumbnail factor, and the
                        // builder it returns loads into the slot.
                        TrackImageLoader.buildTrackImageRequest((Playlist) objectRef.element, 0, ApiConfig.defaultConfig.getApiURL(), requestManager, 0.01f).into(playlistCardViewHolder.playlistImageD1);
                        TrackImageLoader.buildTrackImageRequest((Playlist) objectRef.element, 1, ApiConfig.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(playlistCardViewHolder.playlistImageD2);
                        TrackImageLoader.buildTrackImageRequest((Playlist) objectRef.element, 2, ApiConfig.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(playlistCardViewHolder.playlistImageD3);
                        TrackImageLoader.buildTrackImageRequest((Playlist) objectRef.element, 3, ApiConfig.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(playlistCardViewHolder.playlistImageD4);
                    } else {
                        // Three-image branch: only photoLayout3 is shown, and indices 0 to 2 fill
                        // C1 to C3.
                        photoLayout1 = playlistCardViewHolder.photoLayout1;
                        Intrinsics.checkNotNullExpressionValue(photoLayout1, "holder.photo_layout1");
                        photoLayout1.setVisibility(View.GONE);
                        photoLayout2 = playlistCardViewHolder.photoLayout2;
                        Intrinsics.checkNotNullExpressionValue(photoLayout2, "holder.photo_layout2");
                        photoLayout2.setVisibility(View.GONE);
                        photoLayout3 = playlistCardViewHolder.photoLayout3;
                        Intrinsics.checkNotNullExpressionValue(photoLayout3, "holder.photo_layout3");
                        photoLayout3.setVisibility(View.VISIBLE);
                        photoLayout4 = playlistCardViewHolder.photoLayout4;
                        Intrinsics.checkNotNullExpressionValue(photoLayout4, "holder.photo_layout4");
                        photoLayout4.setVisibility(View.GONE);
                        RequestManager requestManager = Glide.with(this.context);
                        TrackImageLoader.buildTrackImageRequest((Playlist) objectRef.element, 0, ApiConfig.defaultConfig.getApiURL(), requestManager, 0.01f).into(playlistCardViewHolder.playlistImageC1);
                        TrackImageLoader.buildTrackImageRequest((Playlist) objectRef.element, 1, ApiConfig.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(playlistCardViewHolder.playlistImageC2);
                        TrackImageLoader.buildTrackImageRequest((Playlist) objectRef.element, 2, ApiConfig.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(playlistCardViewHolder.playlistImageC3);
                    }
                } else {
                    // Two-image branch: only photoLayout2 is shown, with indices 0 and 1 going
                    // into B1 and B2.
                    LinearLayout photoLayout1 = playlistCardViewHolder.photoLayout1;
                    Intrinsics.checkNotNullExpressionValue(photoLayout1, "holder.photo_layout1");
                    photoLayout1.setVisibility(View.GONE);
                    LinearLayout photoLayout2 = playlistCardViewHolder.photoLayout2;
                    Intrinsics.checkNotNullExpressionValue(photoLayout2, "holder.photo_layout2");
                    photoLayout2.setVisibility(View.VISIBLE);
                    LinearLayout photoLayout3 = playlistCardViewHolder.photoLayout3;
                    Intrinsics.checkNotNullExpressionValue(photoLayout3, "holder.photo_layout3");
                    photoLayout3.setVisibility(View.GONE);
                    LinearLayout photoLayout4 = playlistCardViewHolder.photoLayout4;
                    Intrinsics.checkNotNullExpressionValue(photoLayout4, "holder.photo_layout4");
                    photoLayout4.setVisibility(View.GONE);
                    RequestManager requestManager = Glide.with(this.context);
                    TrackImageLoader.buildTrackImageRequest((Playlist) objectRef.element, 0, ApiConfig.defaultConfig.getApiURL(), requestManager, 0.01f).into(playlistCardViewHolder.playlistImageB1);
                    TrackImageLoader.buildTrackImageRequest((Playlist) objectRef.element, 1, ApiConfig.defaultConfig.getApiURL(), Glide.with(this.context), 0.01f).into(playlistCardViewHolder.playlistImageB2);
                }
            } else {
                // One-image branch: photoLayout1 is shown and index 0 goes into imageA.
                LinearLayout photoLayout1 = playlistCardViewHolder.photoLayout1;
                Intrinsics.checkNotNullExpressionValue(photoLayout1, "holder.photo_layout1");
                photoLayout1.setVisibility(View.VISIBLE);
                LinearLayout photoLayout2 = playlistCardViewHolder.photoLayout2;
                Intrinsics.checkNotNullExpressionValue(photoLayout2, "holder.photo_layout2");
                photoLayout2.setVisibility(View.GONE);
                LinearLayout photoLayout3 = playlistCardViewHolder.photoLayout3;
                Intrinsics.checkNotNullExpressionValue(photoLayout3, "holder.photo_layout3");
                photoLayout3.setVisibility(View.GONE);
                LinearLayout photoLayout4 = playlistCardViewHolder.photoLayout4;
                Intrinsics.checkNotNullExpressionValue(photoLayout4, "holder.photo_layout4");
                photoLayout4.setVisibility(View.GONE);
                RequestManager requestManager = Glide.with(this.context);
                TrackImageLoader.buildTrackImageRequest((Playlist) objectRef.element, 0, ApiConfig.defaultConfig.getApiURL(), requestManager, 0.01f).into(playlistCardViewHolder.playlistImageA);
            }
        } else {
            // Empty list: photoLayout1 is shown, the same layout as the one-image branch, but no
            // image request is made.
            LinearLayout photoLayout1 = playlistCardViewHolder.photoLayout1;
            Intrinsics.checkNotNullExpressionValue(photoLayout1, "holder.photo_layout1");
            photoLayout1.setVisibility(View.VISIBLE);
            LinearLayout photoLayout2 = playlistCardViewHolder.photoLayout2;
            Intrinsics.checkNotNullExpressionValue(photoLayout2, "holder.photo_layout2");
            photoLayout2.setVisibility(View.GONE);
            LinearLayout photoLayout3 = playlistCardViewHolder.photoLayout3;
            Intrinsics.checkNotNullExpressionValue(photoLayout3, "holder.photo_layout3");
            photoLayout3.setVisibility(View.GONE);
            LinearLayout photoLayout4 = playlistCardViewHolder.photoLayout4;
            Intrinsics.checkNotNullExpressionValue(photoLayout4, "holder.photo_layout4");
            photoLayout4.setVisibility(View.GONE);
        }
        // Replaces the listener from any earlier bind. It reads the playlist from the shared
        // ObjectRef only when the card is clicked.
        playlistCardViewHolder.itemView.setOnClickListener(new PlaylistDetailsClickListener(objectRef));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view is inflated against the parent without attaching it, because RecyclerView
        // attaches item views itself.
        View itemView = ViewInflater.inflate(this.context, R.layout.playlist_layout_card_1, viewGroup, false, "LayoutInflater.from(cont…t_card_1 , parent, false)");
        return new PlaylistCardViewHolder(itemView);
    }

    /**
     * Neither argument is checked; a null list fails at the first getItemCount call.
     */
    public PlaylistCardAdapter(Context context, List<Playlist> list) {
        this.context = context;
        this.playlists = list;
    }

    @Override
    public int getItemCount() {
        return this.playlists.size();
    }
}
