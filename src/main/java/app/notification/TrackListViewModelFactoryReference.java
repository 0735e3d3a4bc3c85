/*
 * Subclassing keeps TrackListViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.TrackListViewModelFactory;

public final class TrackListViewModelFactoryReference extends TypeReference<TrackListViewModelFactory> {
}
