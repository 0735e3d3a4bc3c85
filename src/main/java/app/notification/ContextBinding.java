package app.notification;

import android.content.Context;
import app.inject.TypeReference;

/**
 * Subclassing keeps Context, otherwise erased, readable at runtime via reflection.
 */
public final class ContextBinding extends TypeReference<Context> {
}
