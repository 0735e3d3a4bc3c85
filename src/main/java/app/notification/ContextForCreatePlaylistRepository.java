/*
 * Subclassing TypeReference keeps Context readable at runtime despite generic erasure.
 */
package app.notification;

import android.content.Context;
import org.kodein.di.TypeReference;

public final class ContextForCreatePlaylistRepository extends TypeReference<Context> {
}
