/*
 * Registered by TrackAdapter on the shared playbackStarted value. On each change it runs
 * updateNowPlaying again for the holder and track it was created with.
 */
package app.browse;

import androidx.lifecycle.Observer;

import com.evranix.masterPackage.models.Track;

public final class TrackPlayObserver<T> implements Observer<Boolean> {

    public final TrackAdapter owner;
    public final TrackAdapter.TrackViewHolder holder;
    public final Track track;

    @Override
    public void onChanged(Boolean started) {
        // Any exception is swallowed, so a failed refresh stops at this observer and does not
        // leave onChanged.
        try {
            this.owner.updateNowPlaying(this.holder, this.track);
        } catch (Exception ignored) {
            // the holder may no longer be bound
        }
    }

    public TrackPlayObserver(TrackAdapter owner, TrackAdapter.TrackViewHolder holder, Track track) {
        this.owner = owner;
        this.holder = holder;
        this.track = track;
    }
}
