/*
 * Binds a list of tracks into RecyclerView rows. Each row shows the first artist, the title, the
 * listen count, the favourite count, a video marker and a poster image. Every bind attaches two
 * click handlers to the row. OpenFavoriteDialogListener opens the options dialog for the row's
 * track, and PlayFromFavoriteListener starts playback from the row's position. Those handlers read
 * this adapter's public fields (tracks, activity, fragmentManager, loadingDialog, callback), so
 * the fields must hold usable values before any click arrives.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evranix.masterPackage.models.Artist;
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

public final class FavoriteAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The caller's list itself is stored, not a copy, so the caller's edits show up here once the
     * adapter is notified. PlayFromFavoriteListener copies it into the shared playlist, so
     * playback indexes are positions in this list.
     */
    public final ArrayList<Track> tracks;
    public FragmentManager fragmentManager;
    public LoadingDialogFragment loadingDialog;
    /**
     * Used only by PlayFromFavoriteListener to find the audio view that it makes visible.
     */
    public MainActivity activity;
    /**
     * May be null; OpenFavoriteDialogListener checks it before calling.
     */
    public CompletionListener callback;

    // init
    public FavoriteAdapter(Context context, MainActivity activity, ArrayList<Track> sectionTrackslist, FragmentManager fragmentManager, LoadingDialogFragment loadingDialogFragment, CompletionListener callback) {
        super();
        this.context = context;
        this.activity = activity;
        this.tracks = sectionTrackslist;
        this.fragmentManager = fragmentManager;
        this.loadingDialog = loadingDialogFragment;
        this.callback = callback;
    }

    // inflate the layout file
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.my_favorite_song_adapter1, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FavoriteViewHolder holder = (FavoriteViewHolder) viewHolder;
        // The position indexes tracks directly, and getItemCount returns tracks.size(), so every
        // bound position is within range.
        final Track item = this.tracks.get(position);

        List<Artist> artistnames = item.getArtistnames();
        // A null artist list throws here, while an empty list only leaves the artist text blank.
        Intrinsics.checkNotNull(artistnames);
        String artistName;
        if (artistnames.isEmpty()) {
            artistName = "";
        } else {
            // Only the first artist is shown, so a track with artists [A, B] shows "A".
            List<Artist> artistList = item.getArtistnames();
            Intrinsics.checkNotNull(artistList);
            Artist firstArtist = artistList.get(0);
            Intrinsics.checkNotNull(firstArtist);
            artistName = firstArtist.getArtistName();
            Intrinsics.checkNotNull(artistName);
        }
        holder.artistName.setText(artistName);

        Tracknames tracknames = item.getTracknames();
        // A missing Tracknames sets null text, which a TextView shows as empty.
        holder.songName.setText(tracknames != null ? tracknames.getTrackTitle() : null);
        // The US locale groups digits with commas, so 12345 listens shows "12,345", and a null
        // count shows "0".
        holder.playCount.setText((NumberFormat.getNumberInstance(Locale.US)).format(item.getSlisten() == null ? Integer.valueOf(0) : item.getSlisten()));
        holder.loveCount.setText(String.valueOf(item.getFav()));

        Boolean video = item.isVideo();
        // The video flag must not be null, or the bind throws.
        Intrinsics.checkNotNull(video);
        if (video) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }

        // Fresh listeners are made on every bind, so a recycled row never keeps the previous item
        // or position. The position is the one current at bind time.
        holder.moreOption.setOnClickListener(new OpenFavoriteDialogListener(this, item));
        holder.playButton.setOnClickListener(new PlayFromFavoriteListener(this, position));
        RequestManager requestManager = Glide.with(this.context);
        String webURL = ApiConfig.config.getApiURL();
        // The image address is the API base URL with the poster path appended.
        RequestBuilder<Drawable> request = requestManager.load(Intrinsics.stringPlus(webURL, item.getPosterImage()));
        request.thumbnail(0.01F);
        request.into(holder.trackImage);
    }

    @Override
    public int getItemCount() {
        return this.tracks.size();
    }

    /**
     * Caches the row's child views once per inflated row, so binding does not search the layout
     * again.
     */
    public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public final ImageView trackImage;
        public final TextView songName;
        public final ImageView videoIcon;
        public final TextView artistName;
        public final TextView loveCount;
        public final TextView playCount;
        public final ImageView moreOption;
        public final RelativeLayout playButton;

        public FavoriteViewHolder(View view) {
            super(view);

            // These ids must exist in my_favorite_song_adapter1, or the field is null and binding
            // fails when it touches it.
            this.trackImage = view.findViewById(R.id.track_image);
            this.songName = view.findViewById(R.id.song_name);
            this.videoIcon = view.findViewById(R.id.isVideo);
            this.artistName = view.findViewById(R.id.artist_name);
            this.loveCount = view.findViewById(R.id.love_count);
            this.playCount = view.findViewById(R.id.play_count);
            this.moreOption = view.findViewById(R.id.more_song_option);
            this.playButton = view.findViewById(R.id.play_track);
        }
    }
}
