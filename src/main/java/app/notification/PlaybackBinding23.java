package app.notification;

import app.inject.TypeReference;
import viewmodelfactory.SocialUserViewModelFactory;

/**
 * Subclassing keeps SocialUserViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class PlaybackBinding23 extends TypeReference<SocialUserViewModelFactory> {
}
