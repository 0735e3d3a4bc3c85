/*
 * Subclassing keeps MyPlaylistsViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.MyPlaylistsViewModelFactory;

public final class MyPlaylistsViewModelFactoryReference extends TypeReference<MyPlaylistsViewModelFactory> {
}
