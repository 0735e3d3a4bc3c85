package api;

import com.evranix.masterPackage.models.AlbumResponse;
import com.evranix.masterPackage.models.ArtistResponse;
import com.evranix.masterPackage.models.CreateNewPlayListObject;
import com.evranix.masterPackage.models.LanguageModel;
import com.evranix.masterPackage.models.Playlist;
import com.evranix.masterPackage.models.SectionGroupModel;
import com.evranix.masterPackage.models.SectionsByRoleModel;
import com.evranix.masterPackage.models.SocialLoginObject;
import com.evranix.masterPackage.models.StoreConfigrationModel;
import com.evranix.masterPackage.models.Track;
import com.evranix.masterPackage.models.UpdatePlayListObject;
import com.evranix.masterPackage.models.UpdatePlayListResponce;
import com.evranix.masterPackage.models.UserFollowingArtistsResponce;
import com.evranix.masterPackage.models.UserLikesObject;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's REST API (Retrofit). Paths are relative to the base URL (system property
 * api.base.url). appId is always "8"; languageId is 1 for English, 2 otherwise; page is 1-based
 * (0 also means the first page); a null @Query value is left out of the request.
 */
public interface ApiService {

    @GET("stores/config")
    Call<StoreConfigrationModel> getStoreConfigration(@Query("appId") String appId);

    @GET("languages")
    Call<ArrayList<LanguageModel>> getLanguages(@Query("appId") String appId);

    @GET("sections/groups")
    Call<ArrayList<SectionGroupModel>> getSectionGroups(@Query("appId") String appId, @Query("parentId") String parentId,
                                                        @Query("storeId") String storeId, @Query("languageId") String languageId);

    @GET("sections/byRole")
    Call<ArrayList<SectionsByRoleModel>> getSectionsByRole(@Query("appId") String appId, @Query("roleId") String roleId,
                                                           @Query("storeId") String storeId, @Query("userId") String userId,
                                                           @Query("languageId") String languageId);

    /** Albums; sectionId > 0 keeps a section's albums, artistId > 0 one artist's albums. */
    @GET("albums")
    Call<AlbumResponse> getAlbums(@Query("appId") String appId, @Query("offset") int offset, @Query("limit") int limit,
                                  @Query("sectionId") int sectionId, @Query("page") int page,
                                  @Query("languageId") String languageId, @Query("searchText") String searchText,
                                  @Query("searchCulture") String searchCulture, @Query("artistId") int artistId,
                                  @Query("filtered") boolean filtered);

    /** Artists; sectionId > 0 keeps a section's artists. Note: page comes before limit here. */
    @GET("artists")
    Call<ArtistResponse> getArtists(@Query("appId") String appId, @Query("offset") int offset, @Query("page") int page,
                                    @Query("limit") int limit, @Query("sectionId") int sectionId,
                                    @Query("searchText") String searchText, @Query("searchCulture") String searchCulture,
                                    @Query("languageId") String languageId, @Query("filtered") boolean filtered);

    /** Tracks; every id > 0 narrows the list (playlist, section, artist, album), keyword searches titles. */
    @GET("tracks")
    Call<ArrayList<Track>> getTracks(@Query("appId") String appId, @Query("userId") String userId,
                                     @Query("playlistId") int playlistId, @Query("sectionId") int sectionId,
                                     @Query("artistId") int artistId, @Query("page") int page,
                                     @Query("offset") int offset, @Query("size") int size, @Query("albumId") int albumId,
                                     @Query("keyword") String keyword, @Query("culture") String culture,
                                     @Query("languageId") String languageId, @Query("flag") boolean flag);

    /** The user's own playlists. */
    @GET("playlists/user")
    Call<ArrayList<Playlist>> getPlaylists(@Query("appId") String appId, @Query("size") int size, @Query("page") int page,
                                           @Query("flag") boolean flag, @Query("languageId") String languageId,
                                           @Query("extraFlag") boolean extraFlag, @Query("userId") String userId);

    /** Catalogue playlists: of one section (sectionId > 0; flag true: of all sections) and/or matching searchText. */
    @GET("playlists")
    Call<ArrayList<Playlist>> search(@Query("appId") String appId, @Query("size") int size, @Query("page") int page,
                                     @Query("sectionId") int sectionId, @Query("flag") boolean flag,
                                     @Query("languageId") String languageId, @Query("searchText") String searchText,
                                     @Query("extraFlag") boolean extraFlag);

    /** Renames a user playlist and/or adds and removes tracks. */
    @POST("playlists/{playlistId}")
    Call<UpdatePlayListResponce> updatePlayList(@Path("playlistId") int playlistId, @Body UpdatePlayListObject body);

    @GET("playlists/delete")
    Call<UpdatePlayListResponce> deletePlaylist(@Query("appId") String appId, @Query("playlistId") int playlistId,
                                                @Query("languageId") String languageId, @Query("userId") String userId);

    @POST("playlists/create")
    Call<UpdatePlayListResponce> createPlaylist(@Body CreateNewPlayListObject body);

    /** Signs a social (Facebook/Google) user up or in; the answer is the user with userId filled in. */
    @POST("users/social")
    Call<SocialLoginObject> createAndLoginSocialUser(@Body SocialLoginObject body);

    @GET("users/followingArtists")
    Call<UserFollowingArtistsResponce> getUserFollowingArtists(@Query("appId") int appId, @Query("userId") String userId,
                                                               @Query("languageId") int languageId,
                                                               @Query("page") int page, @Query("size") int size);

    @GET("users/likedTracks")
    Call<ArrayList<Track>> getLikedTracks(@Query("appId") int appId, @Query("userId") String userId,
                                          @Query("languageId") int languageId, @Query("page") int page,
                                          @Query("size") int size);

    /** Likes/unlikes a track (itemTypeID 1) or follows/unfollows an artist (itemTypeID 3). */
    @POST("users/likes")
    Call<Boolean> setUserLikes(@Body UserLikesObject body);

    /** Counts one listen of a track. */
    @GET("tracks/listen")
    Call<Boolean> sendAction(@Query("appId") String appId, @Query("userId") String userId,
                             @Query("trackId") String trackId);
}
