package app.playerui;

import rd.q_2;
import rd.u_2;

import xd.i_2;

public final class ServiceCreator {
    /**
     * Each call builds a new q_2 from these four arguments.
     */
    public static i_2 create(Class<?> loggedInActivityClass, String baseUrl, String defaultHeader, int maxRequests) {
        return u_2.e(new q_2(loggedInActivityClass, baseUrl, defaultHeader, maxRequests));
    }
}
