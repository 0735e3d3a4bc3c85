/*
 * Subclassing keeps SectionGroupRepository, otherwise erased, readable at runtime via reflection.
 */
package app.notification;

import app.domain.usecase.SectionGroupRepository;
import org.kodein.di.TypeReference;

public final class SectionGroupRepositoryForStoreConfigFactory extends TypeReference<SectionGroupRepository> {
}
