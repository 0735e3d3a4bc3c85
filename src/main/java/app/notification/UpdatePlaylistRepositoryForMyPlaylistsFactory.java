package app.notification;

import app.domain.usecase.UpdatePlaylistRepository;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps UpdatePlaylistRepository, otherwise erased, readable at runtime via reflection.
 */
public final class UpdatePlaylistRepositoryForMyPlaylistsFactory extends TypeReference<UpdatePlaylistRepository> {
}
