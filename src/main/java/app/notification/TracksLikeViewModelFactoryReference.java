/*
 * Subclassing keeps TracksLikeViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.TracksLikeViewModelFactory;

public final class TracksLikeViewModelFactoryReference extends TypeReference<TracksLikeViewModelFactory> {
}
