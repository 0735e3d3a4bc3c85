package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.SocialUserViewModelFactory;

/**
 * Subclassing keeps SocialUserViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class SocialUserViewModelFactoryReference extends TypeReference<SocialUserViewModelFactory> {
}
