/*
 * Subclassing keeps SearchRepository, otherwise erased, readable at runtime via reflection.
 */
package app.notification;

import app.domain.usecase.SearchRepository;
import org.kodein.di.TypeReference;

public final class SearchRepositoryReference extends TypeReference<SearchRepository> {
}
