// Stand-in for Firebase Installations (com.google.firebase:firebase-installations, not served): the stored installation entry, reduced to its auth token and the token's issue time and lifetime.
package com.google.firebase.installations.local;

public class PersistedInstallationEntry {
    private final String authToken;
    private final long tokenCreationEpochInSecs;
    private final long expiresInSecs;

    public PersistedInstallationEntry(String authToken, long tokenCreationEpochInSecs, long expiresInSecs) {
        this.authToken = authToken;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.expiresInSecs = expiresInSecs;
    }

    public String getAuthToken() {
        return authToken;
    }

    public long getTokenCreationEpochInSecs() {
        return tokenCreationEpochInSecs;
    }

    public long getExpiresInSecs() {
        return expiresInSecs;
    }
}
