package app.notification;

import app.domain.usecase.DeletePlaylistRepository;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps DeletePlaylistRepository, otherwise erased, readable at runtime via reflection.
 */
public final class DeletePlaylistRepositoryForEditDeletePlaylistFactory extends TypeReference<DeletePlaylistRepository> {
}
