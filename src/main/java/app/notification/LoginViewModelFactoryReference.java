package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.LoginViewModelFactory;

/**
 * Subclassing keeps LoginViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class LoginViewModelFactoryReference extends TypeReference<LoginViewModelFactory> {
}
