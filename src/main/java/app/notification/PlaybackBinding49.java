package app.notification;

import app.inject.TypeReference;
import viewmodelfactory.StoreSectionViewModelFactory;

/**
 * Subclassing keeps StoreSectionViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class PlaybackBinding49 extends TypeReference<StoreSectionViewModelFactory> {
}
