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

/**
 * Numbered track list for a section. It shows index, title, first artist, play count, favourites
 * and a video badge, with an equalizer on the playing track.
 */
public final class TrackSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final ArrayList<Track> tracks;
    public MainActivity mainActivity;
    public FragmentManager fragmentManager;
    /**
     * This LoadingDialogFragment is only passed on to TrackOptionsDialog.
     */
    public LoadingDialogFragment playbackController;


    @Override
    public int getItemCount() {
        return tracks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrackSectionViewHolder myHolder = (TrackSectionViewHolder) holder;

        // A missing listen count is written back as 0 into the shared Track, so binding changes
        // the caller's data.
        if (tracks.get(position).getSlisten() == null) {
            tracks.get(position).setSlisten(0);
        }
        Track track = tracks.get(position);

        TextView textView1 = myHolder.artistName;
        Intrinsics.checkExpressionValueIsNotNull(textView1, "holder.artist_name");
        List<Artist> artistnames = track.getArtistnames();
        // A null artist list throws. An empty one shows a blank artist.
        if (artistnames == null) {
            Intrinsics.throwNpe();
        }
        textView1.setText(artistnames.isEmpty() ? "" : track.getArtistnames().get(0).getArtistName());
        TextView textView2 = myHolder.songName;
        Intrinsics.checkExpressionValueIsNotNull(textView2, "holder.song_name");
        Tracknames tracknames = track.getTracknames();
        textView2.setText(tracknames != null ? tracknames.getTrackTitle() : null);
        TextView textView3 = myHolder.playCount;
        Intrinsics.checkExpressionValueIsNotNull(textView3, "holder.play_count");
        // Locale.US keeps grouping fixed on any device: 12345 shows as "12,345".
        NumberFormat fontFormat = NumberFormat.getNumberInstance(Locale.US);
        Integer slisten = track.getSlisten();
        String formatted = fontFormat.format(slisten != null ? slisten : 0);
        textView3.setText(formatted);
        TextView textView4 = myHolder.trackIndex;
        Intrinsics.checkExpressionValueIsNotNull(textView4, "holder.track_index");
        // Single-digit positions are shown with a leading zero
        StringBuilder sb = new StringBuilder();
        sb.append("0");
        // Positions are zero-based but shown one-based. Position 0 shows "01", position 9 shows
        // "10" and position 99 shows "100".
        int i = position + 1;
        String str = "";
        String str1 = i < 10 ? sb.toString() + i : str + i;
        textView4.setText(str1);
        TextView textView5 = myHolder.loveCount;
        Intrinsics.checkExpressionValueIsNotNull(textView5, "holder.love_count");
        textView5.setText(String.valueOf(track.getFav()));
        Boolean isVideo = track.isVideo();
        // isVideo must be set on every track; null throws here.
        if (isVideo == null) {
            Intrinsics.throwNpe();
        }
        if (isVideo) {
            ImageView imageView = myHolder.videoIcon;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.isVideo");
            imageView.setVisibility(View.VISIBLE);
        } else {
            ImageView imageView2 = myHolder.videoIcon;
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "holder.isVideo");
            imageView2.setVisibility(View.GONE);
        }
        // Options uses this row's track, and play uses the bind-time position.
        myHolder.moreOptions.setOnClickListener(new TrackOptionsClickListener(this, track));
        myHolder.playTrack.setOnClickListener(new PlayTrackListener(this, position));
        // The equalizer and the index share one slot, and exactly one is visible. INVISIBLE keeps
        // its space so the row does not shift.
        if (!MyApplication.Companion.hasCurrentTrack()) {
            ImageView imageView3 = myHolder.equalizer;
            Intrinsics.checkExpressionValueIsNotNull(imageView3, "holder.album_equlizar");
            imageView3.setVisibility(View.INVISIBLE);
            TextView textView6 = myHolder.trackIndex;
            Intrinsics.checkExpressionValueIsNotNull(textView6, "holder.track_index");
            textView6.setVisibility(View.VISIBLE);
        } else {
            Track it = MyApplication.currentTrack;
            if (it == null) {
                Intrinsics.throwNpe();
            }
            // Matching by uid marks the row even when it holds a different Track instance of the
            // same song. Two null uids also match.
            if (Intrinsics.areEqual(it.getTrackUid(), track.getTrackUid())) {
                ImageView imageView4 = myHolder.equalizer;
                Intrinsics.checkExpressionValueIsNotNull(imageView4, "holder.album_equlizar");
                imageView4.setVisibility(View.VISIBLE);
                TextView textView7 = myHolder.trackIndex;
                Intrinsics.checkExpressionValueIsNotNull(textView7, "holder.track_index");
                textView7.setVisibility(View.INVISIBLE);
            } else {
                ImageView imageView5 = myHolder.equalizer;
                Intrinsics.checkExpressionValueIsNotNull(imageView5, "holder.album_equlizar");
                imageView5.setVisibility(View.INVISIBLE);
                TextView textView8 = myHolder.trackIndex;
                Intrinsics.checkExpressionValueIsNotNull(textView8, "holder.track_index");
                textView8.setVisibility(View.VISIBLE);
            }
        }
        // The URL is the API base plus the poster path, with no separator added.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(ApiConfig.urls.getApiURL() + track.getPosterImage());
        requestBuilder.thumbnail(0.01f);
        requestBuilder.into(myHolder.trackImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.traks_card_1, parent, false);
        TrackSectionAdapter.TrackSectionViewHolder trackSectionViewHolder = new TrackSectionViewHolder(view);
        return trackSectionViewHolder;
    }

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
     * No argument is checked. The list is kept by reference and changed during binding.
     */
    public TrackSectionAdapter(Context context, MainActivity mainActivity, ArrayList<Track> sectionTrackslist, FragmentManager fragmentManager, LoadingDialogFragment playbackController) {
        this.context = context;
        this.mainActivity = mainActivity;
        this.tracks = sectionTrackslist;
        this.fragmentManager = fragmentManager;
        this.playbackController = playbackController;
    }

}
