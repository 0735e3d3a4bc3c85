/*
 * Subclassing keeps EditDeletePlaylistViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.EditDeletePlaylistViewModelFactory;

public final class EditDeletePlaylistViewModelFactoryReference extends TypeReference<EditDeletePlaylistViewModelFactory> {
}
