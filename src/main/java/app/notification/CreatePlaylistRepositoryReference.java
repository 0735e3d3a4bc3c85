package app.notification;

import app.domain.usecase.CreatePlaylistRepository;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps CreatePlaylistRepository, otherwise erased, readable at runtime via reflection.
 */
public final class CreatePlaylistRepositoryReference extends TypeReference<CreatePlaylistRepository> {
}
