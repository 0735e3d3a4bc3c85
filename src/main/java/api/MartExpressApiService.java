package api;

import app.data.RemoteApiService;

/** The interface Retrofit builds; the same API as ApiService, so its proxy also serves as RemoteApiService. */
public interface MartExpressApiService extends RemoteApiService {
}
