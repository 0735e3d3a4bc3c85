/*
 * Renders a section of tracks as numbered cards with title, first artist, play count, favourites
 * count, a video badge and a poster. On the card of the track now playing, an equalizer replaces
 * the number. Each bind reads the track at the row's position and writes a default play count back
 * into the model when it is missing. It also attaches a TrackOptionsClickListener to the options
 * button and a PlayTrackListener built from this adapter and the position. The fragment manager
 * and loading dialog serve the options dialog, and the current track is read from MyApplication on
 * each bind.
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
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.models.Artist;
import com.evranix.masterPackage.models.Track;
import com.evranix.masterPackage.models.Tracknames;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.playlist.LoadingDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import ui.home.sections.ApiConfig;

public final class TrackSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and as the context for Glide requests.
     */
    public Context context;
    public final ArrayList<Track> tracks;
    public MainActivity mainActivity;
    /**
     * TrackOptionsClickListener reads this, together with loadingDialog, to show the options
     * dialog.
     */
    public FragmentManager fragmentManager;
    public LoadingDialogFragment loadingDialog;


    @Override
    public int getItemCount() {
        return tracks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrackSectionViewHolder holder = (TrackSectionViewHolder) viewHolder;

        // A missing play count is stored as 0 in the model itself, so later readers of this track
        // also see 0.
        if (tracks.get(position).getSlisten() == null) {
            tracks.get(position).setSlisten(0);
        }
        Track track = tracks.get(position);

        TextView artistNameView = holder.artistName;
        Intrinsics.checkExpressionValueIsNotNull(artistNameView, "holder.artist_name");
        List<Artist> artistnames = track.getArtistnames();
        if (artistnames == null) {
            Intrinsics.throwNpe();
        }
        artistNameView.setText(artistnames.isEmpty() ? "" : track.getArtistnames().get(0).getArtistName());
        TextView songNameView = holder.songName;
        Intrinsics.checkExpressionValueIsNotNull(songNameView, "holder.song_name");
        Tracknames tracknames = track.getTracknames();
        songNameView.setText(tracknames != null ? tracknames.getTrackTitle() : null);
        TextView playCountView = holder.playCount;
        Intrinsics.checkExpressionValueIsNotNull(playCountView, "holder.play_count");
        // US grouping gives the same separators on every device: 1234567 is shown as "1,234,567".
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        Integer slisten = track.getSlisten();
        String formatted = numberFormat.format(slisten != null ? slisten : 0);
        playCountView.setText(formatted);
        TextView trackIndexView = holder.trackIndex;
        Intrinsics.checkExpressionValueIsNotNull(trackIndexView, "holder.track_index");
        // Single-digit positions are shown with a leading zero
        StringBuilder zeroPrefix = new StringBuilder();
        zeroPrefix.append("0");
        int number = position + 1;
        String noPrefix = "";
        // Position 0 gives "01", position 8 gives "09" and position 9 gives "10".
        String indexText = number < 10 ? zeroPrefix.toString() + number : noPrefix + number;
        trackIndexView.setText(indexText);
        TextView loveCountView = holder.loveCount;
        Intrinsics.checkExpressionValueIsNotNull(loveCountView, "holder.love_count");
        loveCountView.setText(String.valueOf(track.getFav()));
        Boolean isVideo = track.isVideo();
        // A null video flag throws NullPointerException, so every track must have the flag set.
        if (isVideo == null) {
            Intrinsics.throwNpe();
        }
        if (isVideo) {
            ImageView videoIconView = holder.videoIcon;
            Intrinsics.checkExpressionValueIsNotNull(videoIconView, "holder.isVideo");
            videoIconView.setVisibility(View.VISIBLE);
        } else {
            ImageView videoIconView = holder.videoIcon;
            Intrinsics.checkExpressionValueIsNotNull(videoIconView, "holder.isVideo");
            videoIconView.setVisibility(View.GONE);
        }
        // Options get the track object, while play gets the position and so depends on the list
        // order.
        holder.moreOptions.setOnClickListener(new TrackOptionsClickListener(this, track));
        holder.playTrack.setOnClickListener(new PlayTrackListener(this, position));
        // With no current track, every card shows its number and hides the equalizer.
        if (!MyApplication.Companion.hasCurrentTrack()) {
            ImageView equalizerView = holder.equalizer;
            Intrinsics.checkExpressionValueIsNotNull(equalizerView, "holder.album_equlizar");
            // INVISIBLE rather than GONE keeps the view's space, so swapping the equalizer and the
            // number does not shift the row's layout.
            equalizerView.setVisibility(View.INVISIBLE);
            TextView indexView = holder.trackIndex;
            Intrinsics.checkExpressionValueIsNotNull(indexView, "holder.track_index");
            indexView.setVisibility(View.VISIBLE);
        } else {
            Track currentTrack = MyApplication.currentTrack;
            if (currentTrack == null) {
                Intrinsics.throwNpe();
            }
            // Matching is by track UID, so the same track also lights up in any other list bound
            // this way.
            if (Intrinsics.areEqual(currentTrack.getTrackUid(), track.getTrackUid())) {
                ImageView equalizerView = holder.equalizer;
                Intrinsics.checkExpressionValueIsNotNull(equalizerView, "holder.album_equlizar");
                equalizerView.setVisibility(View.VISIBLE);
                TextView indexView = holder.trackIndex;
                Intrinsics.checkExpressionValueIsNotNull(indexView, "holder.track_index");
                indexView.setVisibility(View.INVISIBLE);
            } else {
                ImageView equalizerView = holder.equalizer;
                Intrinsics.checkExpressionValueIsNotNull(equalizerView, "holder.album_equlizar");
                equalizerView.setVisibility(View.INVISIBLE);
                TextView indexView = holder.trackIndex;
                Intrinsics.checkExpressionValueIsNotNull(indexView, "holder.track_index");
                indexView.setVisibility(View.VISIBLE);
            }
        }
        // The poster URL is the API base URL plus the poster path, with a one-percent thumbnail
        // shown first.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(ApiConfig.urls.getApiURL() + track.getPosterImage());
        requestBuilder.thumbnail(0.01f);
        requestBuilder.into(holder.trackImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.traks_card_1, parent, false);
        return new TrackSectionViewHolder(view);
    }

    /**
     * Views are found once per traks_card_1 card; play_track is the tap area for playback and
     * more_song_option opens the options dialog.
     */
    public final class TrackSectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView trackIndex;
        public final ImageView trackImage;
        public final TextView songName;
        public final ImageView videoIcon;
        public final TextView artistName;
        public final TextView loveCount;
        public final TextView playCount;
        public final ImageView moreOptions;
        public final LottieAnimationView equalizer;
        public final RelativeLayout playTrack;

        public TrackSectionViewHolder(View view) {
            super(view);
            trackIndex = view.findViewById(R.id.track_index);
            trackImage = view.findViewById(R.id.track_image);
            songName = view.findViewById(R.id.song_name);
            videoIcon = view.findViewById(R.id.isVideo);
            artistName = view.findViewById(R.id.artist_name);
            loveCount = view.findViewById(R.id.love_count);
            playCount = view.findViewById(R.id.play_count);
            moreOptions = view.findViewById(R.id.more_song_option);
            playTrack = view.findViewById(R.id.play_track);
            equalizer = view.findViewById(R.id.album_equlizar);
        }
    }


    /**
     * All arguments are stored as given; the track list is shared with the caller, so the caller's
     * edits need a notify call before they show.
     */
    public TrackSectionAdapter(Context context, MainActivity mainActivity, ArrayList<Track> sectionTrackslist, FragmentManager fragmentManager, LoadingDialogFragment loadingDialog) {
        this.context = context;
        this.mainActivity = mainActivity;
        this.tracks = sectionTrackslist;
        this.fragmentManager = fragmentManager;
        this.loadingDialog = loadingDialog;
    }

}
