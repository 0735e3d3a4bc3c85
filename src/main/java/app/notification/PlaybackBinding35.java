package app.notification;

import app.inject.TypeReference;
import viewmodelfactory.SocialLoginViewModelFactory;

/**
 * Subclassing keeps SocialLoginViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class PlaybackBinding35 extends TypeReference<SocialLoginViewModelFactory> {
}
