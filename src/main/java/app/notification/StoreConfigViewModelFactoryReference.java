/*
 * Subclassing keeps StoreConfigViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.StoreConfigViewModelFactory;

public final class StoreConfigViewModelFactoryReference extends TypeReference<StoreConfigViewModelFactory> {
}
