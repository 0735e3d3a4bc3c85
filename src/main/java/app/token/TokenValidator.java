package app.token;

import android.text.TextUtils;

import com.google.firebase.installations.local.PersistedInstallationEntry;

import com.google.firebase.installations.time.SystemClock;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {

    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches the whole input only: a leading "A" followed by exactly 38 word characters or
     * hyphens, 39 characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public final SystemClock store;

    public static TokenValidator instance;

    public TokenValidator(SystemClock store) {
        this.store = store;
    }

    /**
     * Takes the shared SystemClock as the store and lazily creates the single TokenValidator
     * instance on first call.
     */
    public static TokenValidator getInstance() {
        SystemClock store = SystemClock.getInstance();
        if (instance == null) {
            instance = new TokenValidator(store);
        }
        return instance;
    }

    public long nowSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(nowMillis());
    }

    public long nowMillis() {
        Objects.requireNonNull(store);
        return System.currentTimeMillis();
    }

    // A token counts as expired when it has none or it runs out within the next hour.
    public boolean isExpired(PersistedInstallationEntry token) {
        if (TextUtils.isEmpty(token.getAuthToken())) {
            return true;
        }
        long expiresAt = token.getTokenCreationEpochInSecs() + token.getExpiresInSecs();
        // With now at 1000, an expiry of 4599 counts as expired because 4599 < 1000 + 3600.
        return expiresAt < nowSeconds() + ONE_HOUR_SECONDS;
    }

}
