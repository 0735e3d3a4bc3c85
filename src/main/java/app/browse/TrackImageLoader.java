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
public final class TrackImageLoader {

    /** Starts a request for the track image at the given index, prefixed with the API URL. */
    public static RequestBuilder buildTrackImageRequest(Playlist playlist,
                                                        int spritePosition,
                                                        String apiUrl,
                                                        RequestManager context,
                                                        float thumbPx) {
        List<String> trackImages = playlist.getTrackImages();
        // A null image list fails here with a NullPointerException rather than inside the load.
        Objects.requireNonNull(trackImages);
        // spritePosition must be a valid index into the track images, or get throws.
        RequestBuilder<Drawable> builder = context.load(apiUrl + trackImages.get(spritePosition));
        builder.D(thumbPx);
        // No target is set here. The caller chooses the view by calling into.
        return builder;
    }
}
