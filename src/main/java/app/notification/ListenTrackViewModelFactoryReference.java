/*
 * Subclassing keeps ListenTrackViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.ListenTrackViewModelFactory;

public final class ListenTrackViewModelFactoryReference extends TypeReference<ListenTrackViewModelFactory> {
}
