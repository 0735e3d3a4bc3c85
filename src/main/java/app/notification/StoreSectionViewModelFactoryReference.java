/*
 * Subclassing keeps StoreSectionViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.StoreSectionViewModelFactory;

public final class StoreSectionViewModelFactoryReference extends TypeReference<StoreSectionViewModelFactory> {
}
