package app.data;

import api.ApiService;

/** Another name the code uses for the app's REST API (see api.ApiService). */
public interface RemoteApiService extends ApiService {
}
