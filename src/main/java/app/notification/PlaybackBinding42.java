package app.notification;

import api.ApiService;
import app.inject.TypeReference;

/**
 * Subclassing keeps ApiService, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding42 extends TypeReference<ApiService> {
}
