/*
 * Subclassing keeps TracksViewModelFactory, otherwise erased, readable at runtime via reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.TracksViewModelFactory;

public final class TracksViewModelFactoryReference extends TypeReference<TracksViewModelFactory> {
}
