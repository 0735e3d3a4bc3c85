/*
 * Shows a list of tracks as numbered rows, with an optional artist name, the listen and favourite
 * counts, a video marker and a poster. Each row's options button opens the track dialog through
 * OpenTrackDialogListener, and its play button starts playback through PlayFromListListener. Every
 * bind also subscribes the row to the shared playbackStarted value through a TrackPlayObserver.
 * That keeps the equalizer on the row whose track is playing and the position number on every
 * other row.
 */
package app.browse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.models.Artist;
import com.evranix.masterPackage.models.Playlist;
import com.evranix.masterPackage.models.Track;
import com.evranix.masterPackage.models.Tracknames;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callbacks.CompletionListener;
import app.playlist.LoadingDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import ui.home.sections.ApiConfig;

/**
 * Adapter that binds a list of tracks.
 */
public final class TrackAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * A copy of this list is handed to setPlaylist by the play listener, so playback indexes
     * follow this list's order.
     */
    public final ArrayList<Track> tracks;

    public FragmentManager fragmentManager;
    /**
     * When false, binding hides the artist view with GONE, so the row takes no space for it.
     */
    public boolean showArtistName;
    public LoadingDialogFragment loadingDialog;
    /**
     * Handed to TrackOptionsDialog by OpenTrackDialogListener.
     */
    public boolean showOptions;
    /**
     * May be null; the short constructor passes null.
     */
    public Playlist playlist;

    /**
     * May be null; OpenTrackDialogListener checks it before calling it.
     */
    public CompletionListener callback;

    // init
    public TrackAdapter(Context context, MainActivity activity, ArrayList<Track> trackslist, FragmentManager fragmentManager, boolean showArtistName, LoadingDialogFragment loadingDialogFragment, boolean showOptions, Playlist playlist, CompletionListener callback) {
        super();
        this.context = context;
        this.tracks = trackslist;
        this.fragmentManager = fragmentManager;
        this.showArtistName = showArtistName;
        this.loadingDialog = loadingDialogFragment;
        this.showOptions = showOptions;
        this.playlist = playlist;
        this.callback = callback;
    }

    // defaults: bit 0x10 shows the artist name, bit 0x40 hides the options
    public TrackAdapter(Context context, MainActivity activity, ArrayList trackslist, FragmentManager fragmentManager, boolean showArtistName, LoadingDialogFragment loadingDialogFragment, boolean showOptions, Playlist playlist, CompletionListener callback, int defaultsMask) {
        // For example, a mask of 0x50 forces showArtistName to true and showOptions to false
        // whatever was passed in, while a mask of 0 keeps both arguments as given.
        this(context, activity, trackslist, fragmentManager, (defaultsMask & 0x10) != 0 ? true : showArtistName, loadingDialogFragment, (defaultsMask & 0x40) != 0 ? false : showOptions, playlist, callback);
    }

    /** Without options, playlist or callback: the Kotlin callers' short form. */
    public TrackAdapter(Context context, MainActivity activity, ArrayList<Track> trackslist, FragmentManager fragmentManager, boolean showArtistName, LoadingDialogFragment loadingDialogFragment) {
        // This leaves showOptions false and the playlist and callback null.
        this(context, activity, trackslist, fragmentManager, showArtistName, loadingDialogFragment, false, null, null);
    }

    // inflate the layout file
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.track_list_row, parent, false);
        return new TrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final TrackViewHolder holder = ((TrackViewHolder) viewHolder);
        final Track item = this.tracks.get(position);

        // The artist lookup below runs only when the artist is shown, so its null checks only
        // apply then.
        if (showArtistName) {
            List<Artist> artistnames = item.getArtistnames();
            Intrinsics.checkNotNull(artistnames);
            String artistName;
            if (artistnames.isEmpty()) {
                artistName = "";
            } else {
                List<Artist> artistList = item.getArtistnames();
                Intrinsics.checkNotNull(artistList);
                Artist firstArtist = artistList.get(0);
                Intrinsics.checkNotNull(firstArtist);
                artistName = firstArtist.getArtistName();
                Intrinsics.checkNotNull(artistName);
            }
            holder.artistName.setText(artistName);
        } else {
            holder.artistName.setVisibility(View.GONE);
        }

        Tracknames tracknames = item.getTracknames();
        // A missing Tracknames sets null text, which a TextView shows as empty.
        holder.songName.setText(tracknames != null ? tracknames.getTrackTitle() : null);
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        Integer slisten = item.getSlisten();
        // A null listen count shows as 0, and the US locale groups digits with commas, so 1234
        // shows "1,234".
        holder.playCount.setText(numberFormat.format(Integer.valueOf(slisten != null ? slisten.intValue() : 0)));

        // one-digit positions get a leading zero
        int number = position + 1;
        // For example, position 0 shows "01", position 8 shows "09" and position 9 shows "10".
        holder.trackIndex.setText(number < 10 ? "0" + number : String.valueOf(number));

        holder.loveCount.setText(String.valueOf(item.getFav()));
        Boolean video = item.isVideo();
        // The video flag must not be null, or the bind throws.
        Intrinsics.checkNotNull(video);
        if (video) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind, so a recycled row acts on its current item and
        // position.
        holder.moreOption.setOnClickListener(new OpenTrackDialogListener(this, item));
        RequestManager requestManager = Glide.with(this.context);
        RequestBuilder<Drawable> request = requestManager.load(Intrinsics.stringPlus(ApiConfig.config.getApiURL(), item.getPosterImage()));
        request.thumbnail(0.01F);
        request.into(holder.trackImage);

        holder.playButton.setOnClickListener(new PlayFromListListener(this, position));
        // This sets the equalizer and index state right away, so the row is correct before
        // playbackStarted next changes.
        this.updateNowPlaying(holder, item);
        // observeForever is never removed on its own. Removing the observer of the previous item
        // first stops it from writing into this reused holder, and keeps at most one observer per
        // holder registered.
        if (holder.playObserver != null) MyApplication.playbackStarted.removeObserver(holder.playObserver);
        holder.playObserver = new TrackPlayObserver<>(this, holder, item);
        MyApplication.playbackStarted.observeForever(holder.playObserver);
    }

    /**
     * Compares the playing track's uid with the item's uid; areEqual treats two null uids as
     * equal. On a match the equalizer shows and the index is hidden; otherwise the equalizer is
     * hidden and the index shows, including when nothing is playing.
     */
    public final void updateNowPlaying(final TrackViewHolder holder, Track item) {
        if (MyApplication.Companion.hasCurrentTrack()) {
            Track currentTrack = MyApplication.currentTrack;
            Intrinsics.checkNotNull(currentTrack);
            if (Intrinsics.areEqual(currentTrack.getTrackUid(), item.getTrackUid())) {
                holder.equalizer.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the index's space, so the row layout does not
                // shift while the equalizer shows.
                holder.trackIndex.setVisibility(View.INVISIBLE);
                return;
            }

            holder.equalizer.setVisibility(View.INVISIBLE);
        } else {
            holder.equalizer.setVisibility(View.INVISIBLE);
        }

        holder.trackIndex.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return this.tracks.size();
    }

    /**
     * Caches the row's views. playObserver links each holder to the single playbackStarted
     * observer that currently updates it.
     */
    public final class TrackViewHolder extends RecyclerView.ViewHolder {
        public final TextView trackIndex;
        public final ImageView trackImage;
        public final TextView songName;
        public final ImageView videoIcon;
        public final TextView artistName;
        public final TextView loveCount;
        public final TextView playCount;
        public final ImageView moreOption;
        public final RelativeLayout playButton;
        public final LottieAnimationView equalizer;
        /** The playbackStarted observer of the item bound now; removed at the next bind. */
        public TrackPlayObserver<?> playObserver;

        public TrackViewHolder(View v) {
            super(v);

            this.trackIndex = v.findViewById(R.id.track_index);
            this.trackImage = v.findViewById(R.id.track_image);
            this.songName = v.findViewById(R.id.song_name);
            this.videoIcon = v.findViewById(R.id.isVideo);
            this.artistName = v.findViewById(R.id.artist_name);
            this.loveCount = v.findViewById(R.id.love_count);
            this.playCount = v.findViewById(R.id.play_count);
            this.moreOption = v.findViewById(R.id.more_song_option);
            this.playButton = v.findViewById(R.id.play_track);
            // These ids must exist in track_list_row, or the field is null and binding fails when
            // it touches it.
            this.equalizer = v.findViewById(R.id.album_equlizar);
        }
    }
}
