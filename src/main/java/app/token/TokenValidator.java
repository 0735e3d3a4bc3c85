package app.token;

import android.text.TextUtils;

import ab.d_2;

import g3.p_2;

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

    public final p_2 store;

    public static TokenValidator instance;

    public TokenValidator(p_2 store) {
        this.store = store;
    }

    /**
     * Lazily creates the shared p_2 store (built with 5) and then the single TokenValidator
     * instance on first call.
     */
    public static TokenValidator getInstance() {
        if (p_2.u == null) {
            p_2.u = new p_2(5);
        }
        p_2 store = p_2.u;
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
    public boolean isExpired(d_2 token) {
        if (TextUtils.isEmpty(token.a())) {
            return true;
        }
        long expiresAt = token.b() + token.g();
        // With now at 1000, an expiry of 4599 counts as expired because 4599 < 1000 + 3600.
        return expiresAt < nowSeconds() + ONE_HOUR_SECONDS;
    }

}
