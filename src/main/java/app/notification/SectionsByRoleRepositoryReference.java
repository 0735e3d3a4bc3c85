/*
 * Subclassing keeps SectionsByRoleRepository, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import app.domain.usecase.SectionsByRoleRepository;
import org.kodein.di.TypeReference;

public final class SectionsByRoleRepositoryReference extends TypeReference<SectionsByRoleRepository> {
}
