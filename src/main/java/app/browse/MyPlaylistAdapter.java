/*
 * Lists the user's playlists as rows with a title, a song count, a cover of up to four track
 * images and a separator line between rows. onCreateViewHolder inflates a row and MyPlaylistHolder
 * looks up its views once; onBindViewHolder then fills the holder for a position. Each bind wraps
 * the playlist in a new ObjectRef and hands that same ref to two click listeners, one on the goto
 * icon and one on the whole row. The list given to the constructor is stored as is, so the item
 * count and the last-row test both follow its current size.
 */
package app.browse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evranix.masterPackage.models.Playlist;
import com.evranix.naghamatsudanya.R;

import java.util.List;

import ui.home.sections.ApiConfig;
import listeners.OnMyPlaylistSelectedListener;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Adapter listing the user's own playlists.
 */
public final class MyPlaylistAdapter extends RecyclerView.Adapter {

    /**
     * Class context
     */
    public Context context;

    /**
     * Class list of playlist
     */
    public List<Playlist> playlists;
    /**
     * Kept for click handling; the goto icon's listener receives this adapter rather than the
     * listener itself.
     */
    public OnMyPlaylistSelectedListener listener;

    /**
     * MyPlaylistAdapter constructor.
     * @param cont context.
     * @param myPlaylist playlist list.
     */
    public MyPlaylistAdapter(Context cont, List<Playlist> myPlaylist, OnMyPlaylistSelectedListener listener) {


        this.playlists = myPlaylist;
        this.listener = listener;
        this.context = cont;

    }

    /**
     * Method onCreateViewHolder, inflates a playlist row.
     * @return RecyclerView.viewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView adds the row itself; viewType is ignored, so every
        // row uses the same layout.
        return new MyPlaylistHolder(LayoutInflater.from(this.context).inflate(R.layout.all_my_playlist_layout_row, parent, false));

    }

    /**
     * Method onBindViewHolder, fills a row with the playlist at the given position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates MyPlaylistHolder.
        final MyPlaylistHolder playlistHolder = (MyPlaylistHolder) holder;

        // A new ref on every bind, so both click listeners set below refer to this bind's
        // playlist.
        ObjectRef<Playlist> selectedPlaylist = new ObjectRef<>();
        selectedPlaylist.element = this.playlists.get(position);

        playlistHolder.playlistName.setTextColor(Color.parseColor("#FFFFFF"));
        playlistHolder.songsCount.setTextColor(Color.parseColor("#999999"));
        playlistHolder.gotoButton.setColorFilter(Color.parseColor("#FFFEFE"));
        playlistHolder.separator.setColorFilter(Color.parseColor("#333333"));


        // With 5 playlists only position 4 hides the separator, so no line is drawn under the last
        // row.
        if(position == this.playlists.size()-1){

            playlistHolder.separator.setVisibility(View.GONE);
        } else {
            // Recycled rows may come from the last position
            playlistHolder.separator.setVisibility(View.VISIBLE);
        }

        playlistHolder.playlistName.setText(selectedPlaylist.element.getPlaylistnames().getTitle());
        // A TextView scrolls a marquee ellipsis only while selected, so this lets a long title
        // move if the layout asks for marquee.
        playlistHolder.playlistName.setSelected(true);

        // The goto icon and the whole row get separate listeners built from the same ref, so
        // either tap refers to the playlist of this bind.
        playlistHolder.gotoButton.setOnClickListener(new PlaylistUidClickListener(this,selectedPlaylist));

        // The count and the localized songs text are joined with one space, for example 12 gives
        // "12 " followed by the R.string.songs text, looked up through the row's own context.
        playlistHolder.songsCount.setText(selectedPlaylist.element.getTrackno() + " "+playlistHolder.itemView.getContext().getString(R.string.songs));

        playlistHolder.itemContainer.setOnClickListener(new MyPlaylistDetailsClickListener(selectedPlaylist));

        List<String> trackImages = selectedPlaylist.element.getTrackImages();
        // Boxed so a missing list can be told apart from an empty one: an empty list takes the
        // first branch, a null list matches no count and falls to the last.
        Integer imageCount = trackImages != null ? trackImages.size() : null;

        // One layout per number of track images; an unknown count or four and more use the four-image grid
        if (imageCount != null && imageCount == 0) {
            // Clearing cancels any pending load and drops the picture a recycled row may still
            // show from the playlist it held before.
            Glide.with(context).clear(playlistHolder.imageA);
            playlistHolder.photoLayout1.setVisibility(View.VISIBLE);
            playlistHolder.photoLayout2.setVisibility(View.GONE);
            playlistHolder.photoLayout3.setVisibility(View.GONE);
            playlistHolder.photoLayout4.setVisibility(View.GONE);

        } else if (imageCount != null && imageCount == 1) {
            playlistHolder.photoLayout1.setVisibility(View.VISIBLE);
            playlistHolder.photoLayout2.setVisibility(View.GONE);
            playlistHolder.photoLayout3.setVisibility(View.GONE);
            playlistHolder.photoLayout4.setVisibility(View.GONE);
            // Each request is built from the playlist, the image index, the API base URL in
            // ApiConfig.settings, this context's Glide manager and 0.01f, then aimed at one
            // ImageView; index n fills the nth slot of the visible layout.
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 0, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageA);

        } else if (imageCount != null && imageCount == 2) {
            playlistHolder.photoLayout1.setVisibility(View.GONE);
            playlistHolder.photoLayout2.setVisibility(View.VISIBLE);
            playlistHolder.photoLayout3.setVisibility(View.GONE);
            playlistHolder.photoLayout4.setVisibility(View.GONE);
            // Index 0 goes to imageB1 and index 1 to imageB2, in that order.
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 0, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageB1);
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 1, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageB2);


        } else if (imageCount != null && imageCount == 3) {
            playlistHolder.photoLayout1.setVisibility(View.GONE);
            playlistHolder.photoLayout2.setVisibility(View.GONE);
            playlistHolder.photoLayout3.setVisibility(View.VISIBLE);
            playlistHolder.photoLayout4.setVisibility(View.GONE);

            // Indexes 0, 1 and 2 go to imageC1, imageC2 and imageC3.
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 0, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageC1);
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 1, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageC2);
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 2, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageC3);
        } else {
            // Indexes 0 to 3 are requested whatever the count, so a playlist with 9 images shows
            // only its first four.
            playlistHolder.photoLayout1.setVisibility(View.GONE);
            playlistHolder.photoLayout2.setVisibility(View.GONE);
            playlistHolder.photoLayout3.setVisibility(View.GONE);
            playlistHolder.photoLayout4.setVisibility(View.VISIBLE);

            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 0, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageD1);
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 1, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageD2);
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 2, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageD3);
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 3, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageD4);
        }

    }

    /**
     * Method that returns the number of playlists.
     * @return number of playlists
     */
    @Override
    public int getItemCount() {
        // Read live from the list, so it matches the last-row test in onBindViewHolder as long as
        // the list is not changed without notifying the adapter.
        return this.playlists.size();
    }

    /**
     * Class inner MyPlaylistHolder extends RecyclerView.ViewHolder
     */
    public final class MyPlaylistHolder extends RecyclerView.ViewHolder {
        /**
         * The four photo layouts are alternatives chosen by image count, with imageA, B1 to B2, C1
         * to C3 and D1 to D4 as their image slots.
         */
        public LinearLayout photoLayout1;
        public LinearLayout photoLayout2;
        public LinearLayout photoLayout3;
        public LinearLayout photoLayout4;
        public ImageView imageA;
        public ImageView imageB1;
        public ImageView imageB2;
        public ImageView imageC1;
        public ImageView imageC2;
        public ImageView imageC3;
        public ImageView imageD1;
        public ImageView imageD2;
        public ImageView imageD3;
        public ImageView imageD4;
        public TextView playlistName;
        public TextView songsCount;

        public ImageView gotoButton;

        public ImageView separator;

        public LinearLayout itemContainer;


        /**
         * Looks up every view once per inflated row so that binds only set content; each id must
         * exist in all_my_playlist_layout_row or the field stays null.
         */
        public MyPlaylistHolder(View view) {
            super(view);
            photoLayout1 = view.findViewById(R.id.photo_layout1);
            photoLayout2 = view.findViewById(R.id.photo_layout2);
            photoLayout3 = view.findViewById(R.id.photo_layout3);
            photoLayout4 = view.findViewById(R.id.photo_layout4);
            imageA = view.findViewById(R.id.playlist_imageA);
            imageB1 = view.findViewById(R.id.playlist_imageB1);
            imageB2 = view.findViewById(R.id.playlist_imageB2);
            imageC1 = view.findViewById(R.id.playlist_imagec1);
            imageC2 = view.findViewById(R.id.playlist_imagec2);
            imageC3 = view.findViewById(R.id.playlist_imagec3);
            imageD1 = view.findViewById(R.id.playlist_imaged1);
            imageD2 = view.findViewById(R.id.playlist_imaged2);
            imageD3 = view.findViewById(R.id.playlist_imaged3);
            imageD4 = view.findViewById(R.id.playlist_imaged4);


            playlistName = view.findViewById(R.id.playlist_name);
            songsCount = view.findViewById(R.id.playlist_songs_count);

            gotoButton = view.findViewById(R.id.goto_imageView);

            separator = view.findViewById(R.id.seperator_imageView);

            // The view with id item_vieww must be a LinearLayout, since it is assigned to a
            // LinearLayout field.
            itemContainer = view.findViewById(R.id.item_vieww);

        }
    }
}
