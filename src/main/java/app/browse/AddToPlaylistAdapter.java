/*
 * Shows each playlist as a row with its title, its track count and a cover made of up to four
 * track images, and reports the playlist whose add button is tapped. RecyclerView calls
 * onCreateViewHolder to inflate a row and look up its views once in an AddPlaylistHolder, then
 * calls onBindViewHolder to fill that holder for a position. Each bind gives the add button a new
 * PlaylistClickListener, which later reads this adapter's listener field and passes it the bound
 * playlist. The list given to the constructor is stored as is, so getItemCount and
 * onBindViewHolder see whatever it holds when they run.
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
import com.evranix.masterPackage.models.Playlistnames;
import com.evranix.naghamatsudanya.R;

import java.util.ArrayList;
import java.util.List;

import ui.home.sections.ApiConfig;
import listeners.OnPlaylistSelectedListener;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Playlists adapter
 */
public final class AddToPlaylistAdapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate rows and as the scope of every Glide request made in onBindViewHolder.
     */
    public Context context;
    /**
     * Positions from RecyclerView index straight into this list, so its size must match what the
     * adapter was last notified of.
     */
    public ArrayList<Playlist> playlists;
    /**
     * Read by PlaylistClickListener only when a tap happens, so replacing this field also
     * redirects taps on rows that are already bound.
     */
    public OnPlaylistSelectedListener listener;

    /**
     * Class constructor for adapter
     *
     * @param cont context used to inflate the rows and load the playlist images
     * @param allPlaylist is the list of playlists
     * @param listener is notified when a playlist is picked
     */
    public AddToPlaylistAdapter(Context cont, ArrayList<Playlist> allPlaylist, OnPlaylistSelectedListener listener) {
        this.context = cont;
        this.playlists = allPlaylist;
        this.listener = listener;
    }

    /**
     * Creates viewHolder that will hold data and view required
     * to create items in it
     *
     * @param parent will have parent view group that will be used in createing the inflated layout
     * @return AddPlaylistHolder with Items in created by inflator.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView can add the row itself while the parent still
        // supplies layout params; viewType is ignored, so every row uses the same layout.
        return new AddPlaylistHolder(LayoutInflater.from(this.context).inflate(R.layout.add_to_my_playlist_item, parent, false));

    }

    /**
     * Binds data and views inside the viewholder to the adapter that will create them.
     *
     * @param holder that will have views
     * @param position that will indicate what playlist is being dealt with.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates AddPlaylistHolder.
        final AddPlaylistHolder playlistHolder = (AddPlaylistHolder) holder;

        // A new ref on every bind, so the click listener created at the end of this method carries
        // this bind's playlist and no other.
        ObjectRef<Playlist> selectedPlaylist = new ObjectRef<>();
        selectedPlaylist.element = this.playlists.get(position);

        playlistHolder.playlistName.setTextColor(Color.parseColor("#FFFFFF"));
        playlistHolder.songsCount.setTextColor(Color.parseColor("#999999"));
        playlistHolder.separator.setColorFilter(Color.parseColor("#333333"));
        // A missing Playlistnames leaves the title null, which a TextView shows as empty text.
        Playlistnames playlistnames = selectedPlaylist.element.getPlaylistnames();
        playlistHolder.playlistName.setText(playlistnames != null ? playlistnames.getTitle() : null);
        // String.valueOf is needed because an int passed straight to setText is taken as a string
        // resource id.
        playlistHolder.songsCount.setText(String.valueOf(selectedPlaylist.element.getTrackno()));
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
            // ImageView; index n fills the nth slot of the layout made visible.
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
            // Same pattern with three slots: indexes 0, 1 and 2 go to imageC1, imageC2 and
            // imageC3.
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 0, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageC1);
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 1, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageC2);
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 2, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageC3);
        } else {
            // Indexes 0 to 3 are requested whatever the count, so a playlist with 7 images shows
            // only the first four.
            playlistHolder.photoLayout1.setVisibility(View.GONE);
            playlistHolder.photoLayout2.setVisibility(View.GONE);
            playlistHolder.photoLayout3.setVisibility(View.GONE);
            playlistHolder.photoLayout4.setVisibility(View.VISIBLE);

            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 0, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageD1);
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 1, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageD2);
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 2, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageD3);
            PlaylistImageLoader.buildTrackImageRequest(selectedPlaylist.element, 3, ApiConfig.settings.getApiURL(), Glide.with(context), 0.01f).into(playlistHolder.imageD4);
        }

        // Set on every bind, replacing the listener left from the row's previous playlist.
        playlistHolder.addButton.setOnClickListener(new PlaylistClickListener(this, selectedPlaylist));

    }

    /**
     * Returns number of playlists in list.
     * @return number of playlists
     */
    @Override
    public int getItemCount() {
        // The size is read live from the list on each call, so it reflects any change made to the
        // list since the constructor.
        return this.playlists.size();
    }


    /**
     * Inner class playlist holder that will provide the views of each row.
     */
    public final class AddPlaylistHolder extends RecyclerView.ViewHolder {
        /**
         * Filled once per inflated row and reused across binds; the four photo layouts are
         * alternatives chosen by image count, with imageA, B1 to B2, C1 to C3 and D1 to D4 as
         * their image slots.
         */
        public TextView playlistName;
        public TextView songsCount;
        public TextView addButton;
        public ImageView separator;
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

        /**
         * Class constructor that will grab all views required from layout.
         */
        public AddPlaylistHolder(View view) {
            super(view);
            // Each id must exist in add_to_my_playlist_item, or the field stays null and the first
            // bind that uses it fails.
            playlistName = view.findViewById(R.id.playlist_name);
            songsCount = view.findViewById(R.id.playlist_songs_count);
            addButton = view.findViewById(R.id.add_to_plaulist);
            separator = view.findViewById(R.id.seperator_imageView);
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
        }
    }
}
