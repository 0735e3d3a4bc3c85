package app.browse;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evranix.masterPackage.models.Playlist;

import java.util.List;
import java.util.Objects;

/**
 * Builds image requests for a playlist's track images.
 */
public class TrackImageLoader {

    /** Starts a request for the track image at the given index, prefixed with the API URL. */
    public static RequestBuilder buildTrackImageRequest(Playlist playlist,
                                                        int imageIndex,
                                                        String apiUrl,
                                                        RequestManager requestManager,
                                                        float sizeMultiplier) {
        List<String> trackImages = playlist.getTrackImages();
        // A missing image list or index loads nothing (Glide clears the target) instead of failing.
        boolean hasImage = trackImages != null && imageIndex < trackImages.size();
        // Otherwise the image at imageIndex is requested.
        RequestBuilder<Drawable> builder = requestManager.load(hasImage ? apiUrl + trackImages.get(imageIndex) : null);
        builder.thumbnail(sizeMultiplier);
        // No target is set here. The caller chooses the view by calling into.
        return builder;
    }
}
