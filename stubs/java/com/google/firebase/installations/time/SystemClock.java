// Stand-in for Firebase Installations (com.google.firebase:firebase-installations, not served): the clock the SDK reads, the system's wall clock.
package com.google.firebase.installations.time;

public class SystemClock {
    private static SystemClock singleton;

    public static SystemClock getInstance() {
        if (singleton == null) {
            singleton = new SystemClock();
        }
        return singleton;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
