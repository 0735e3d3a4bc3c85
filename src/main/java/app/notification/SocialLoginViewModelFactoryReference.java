/*
 * Subclassing keeps SocialLoginViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.SocialLoginViewModelFactory;

public final class SocialLoginViewModelFactoryReference extends TypeReference<SocialLoginViewModelFactory> {
}
