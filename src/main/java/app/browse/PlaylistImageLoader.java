package app.browse;

/**
 * The playlist adapters' name for TrackImageLoader: the same buildTrackImageRequest.
 */
public final class PlaylistImageLoader extends TrackImageLoader {
    private PlaylistImageLoader() {
    }
}
