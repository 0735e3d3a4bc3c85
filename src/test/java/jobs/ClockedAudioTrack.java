package jobs;

import android.media.AudioTrack;
import android.os.SystemClock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/** An audio output that plays in step with the (Robolectric) clock, so a 2 s track lasts 2 s of test time. */
@Implements(AudioTrack.class)
public class ClockedAudioTrack extends ShadowAudioTrack {
    @RealObject private AudioTrack real;
    private long playedMs;
    private long last = -1;
    static StringBuilder log = new StringBuilder();

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long now = SystemClock.uptimeMillis();
        if (last >= 0 && real.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) playedMs += now - last;
        last = now;
        if (log.length() < 200000) log.append(System.identityHashCode(this)).append(':').append(now).append('/').append(playedMs).append('/').append(super.getPlaybackHeadPosition()).append('/').append(real.getPlayState()).append(' ');
        return (int) Math.min(super.getPlaybackHeadPosition(), playedMs * real.getSampleRate() / 1000);
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        playedMs = 0;
    }
}
