/*
 * Subclassing keeps TrackRepository, otherwise erased, readable at runtime via reflection.
 */
package app.notification;

import app.domain.usecase.TrackRepository;
import org.kodein.di.TypeReference;

public final class TrackRepositoryForTracksLikeFactory extends TypeReference<TrackRepository> {
}
