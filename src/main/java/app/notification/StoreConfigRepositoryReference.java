/*
 * Subclassing keeps StoreConfigRepository, otherwise erased, readable at runtime via reflection.
 */
package app.notification;

import app.domain.usecase.StoreConfigRepository;
import org.kodein.di.TypeReference;

public final class StoreConfigRepositoryReference extends TypeReference<StoreConfigRepository> {
}
