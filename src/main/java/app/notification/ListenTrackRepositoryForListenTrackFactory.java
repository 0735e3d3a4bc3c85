package app.notification;

import app.domain.usecase.ListenTrackRepository;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps ListenTrackRepository, otherwise erased, readable at runtime via reflection.
 */
public final class ListenTrackRepositoryForListenTrackFactory extends TypeReference<ListenTrackRepository> {
}
