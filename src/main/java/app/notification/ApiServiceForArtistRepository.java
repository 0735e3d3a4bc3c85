/*
 * Subclassing TypeReference keeps ApiService readable at runtime despite generic erasure.
 */
package app.notification;

import api.ApiService;
import org.kodein.di.TypeReference;

public final class ApiServiceForArtistRepository extends TypeReference<ApiService> {
}
