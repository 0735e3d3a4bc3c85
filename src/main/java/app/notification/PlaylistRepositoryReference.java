/*
 * Subclassing keeps PlaylistRepository, otherwise erased, readable at runtime via reflection.
 */
package app.notification;

import app.domain.usecase.PlaylistRepository;
import org.kodein.di.TypeReference;

public final class PlaylistRepositoryReference extends TypeReference<PlaylistRepository> {
}
