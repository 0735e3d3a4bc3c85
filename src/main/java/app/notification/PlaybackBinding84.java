package app.notification;

import app.domain.usecase.SocialLoginViewModel;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps SocialLoginViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding84 extends TypeReference<SocialLoginViewModel> {
}
