// Stand-in for the app's REST server: a small working server on loopback that answers every request of api.ApiService.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the catalogue (stubs/catalogue.json) under http://127.0.0.1:PORT/api/ with the paths of
 * api.ApiService, keeps per-user likes, follows, playlists and listen counts in memory, and serves
 * the catalogue's media paths (generated PNGs and WAVs) under /api/media/.
 * JSON keys are the property names of com.evranix.masterPackage.models.
 */
public final class StubServer {
    private static final Pattern PLAYLIST_PATH = Pattern.compile("playlists/(\\d+)");
    private static final int FIRST_USER_PLAYLIST_ID = 1001;

    private final Catalogue catalogue;
    private final Set<String> mediaPaths;
    private final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;

    // Per-user state, guarded by this.
    private final Map<String, LinkedHashSet<Integer>> likedTracks = new HashMap<>();
    private final Map<String, LinkedHashSet<Integer>> followedArtists = new HashMap<>();
    private final Map<Integer, Integer> listens = new HashMap<>();
    private final Map<Integer, UserPlaylist> userPlaylists = new LinkedHashMap<>();
    private final Map<String, String> socialUsers = new HashMap<>();
    private int nextUserId = 1;
    private int nextPlaylistId = FIRST_USER_PLAYLIST_ID;

    private static final class UserPlaylist {
        int id;
        String userId;
        String title;
        final List<Integer> trackIds = new ArrayList<>();
    }

    /** A reply with a non-200 status and a {"message": ...} body. */
    private static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    public StubServer(Catalogue catalogue) {
        this.catalogue = catalogue;
        this.mediaPaths = catalogue.mediaPaths();
    }

    /** Loads the catalogue and listens on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(Catalogue.load());
        stub.listen(port);
        return stub;
    }

    public synchronized void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** The REST base URL, e.g. http://127.0.0.1:41234/api/ (also the store config's apiURL). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            if (path.startsWith("media/")) {
                serveMedia(ex, path);
                return;
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            JsonObject body = null;
            if ("POST".equals(ex.getRequestMethod())) {
                JsonElement parsed = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                if (!parsed.isJsonObject()) throw new HttpError(400, "a JSON object body is required");
                body = parsed.getAsJsonObject();
            }
            String user = query.get("userId");
            if (user != null && user.isBlank()) user = null;
            Object answer = route(ex.getRequestMethod() + " " + path, new Req(query, body, user));
            sendJson(ex, 200, answer);
        } catch (HttpError e) {
            sendJson(ex, e.status, Collections.singletonMap("message", e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(ex, 500, Collections.singletonMap("message", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void sendJson(HttpExchange ex, int status, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    /** One request's query parameters, JSON body and asking user (query userId). */
    private static final class Req {
        final Map<String, String> query;
        final JsonObject body;
        final String user;
        Req(Map<String, String> query, JsonObject body, String user) { this.query = query; this.body = body; this.user = user; }

        String str(String name) { return query.getOrDefault(name, ""); }
        int num(String name) {
            String v = query.get(name);
            if (v == null || v.isBlank()) return 0;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new HttpError(400, name + " must be a number: " + v);
            }
        }
        /** languageId (query, else body) 1 is English; anything else is Arabic. */
        boolean arabic() {
            String lang = str("languageId").trim();
            if (lang.isEmpty() && body != null && body.has("languageId")) lang = bodyStr("languageId");
            return !"1".equals(lang);
        }
        String bodyStr(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
        int bodyInt(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }
        List<Integer> bodyIds(String name) {
            List<Integer> ids = new ArrayList<>();
            JsonElement e = body.get(name);
            if (e != null && e.isJsonArray()) for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsInt());
            return ids;
        }
    }

    private Object route(String request, Req r) {
        switch (request) {
            case "GET stores/config": return storeConfig();
            case "GET languages": return catalogue.languages;
            case "GET sections/groups": return sectionGroups(r);
            case "GET sections/byRole": return sectionsByRole(r);
            case "GET albums": return albums(r);
            case "GET artists": return artists(r);
            case "GET tracks": return tracks(r);
            case "GET tracks/listen": return listen(r);
            case "GET playlists": return catalogueMatchingPlaylists(r);
            case "GET playlists/user": return userPlaylists(r);
            case "POST playlists/create": return createPlaylist(r);
            case "GET playlists/delete": return deletePlaylist(r);
            case "POST users/social": return socialLogin(r);
            case "POST users/likes": return setLike(r);
            case "GET users/likedTracks": return likedTracks(r);
            case "GET users/followingArtists": return followedArtists(r);
            default:
                Matcher m = PLAYLIST_PATH.matcher(request.substring(request.indexOf(' ') + 1));
                if (request.startsWith("POST ") && m.matches()) return updatePlaylist(Integer.parseInt(m.group(1)), r);
                throw new HttpError(404, "no such request: " + request);
        }
    }

    // ---- the requests ----

    private JsonObject storeConfig() {
        JsonObject config = catalogue.storeConfig.deepCopy();
        config.addProperty("apiURL", baseUrl());
        return config;
    }

    private List<Object> sectionGroups(Req r) {
        List<Object> groups = new ArrayList<>();
        for (Catalogue.Group g : catalogue.sectionGroups) {
            List<Object> sections = new ArrayList<>();
            for (int id : g.sections) {
                Catalogue.Section s = catalogue.section(id);
                if (s != null) sections.add(sectionJson(s, g, r));
            }
            groups.add(obj("groupUid", g.groupUid, "viewOrder", g.viewOrder, "roleId", g.roleId,
                    "isVisible", true, "isActive", true,
                    "groupRole", obj("id", g.roleId, "title", g.roleTitle),
                    "groupCultures", obj("title", text(g.title, g.titleAr, r), "culture", culture(r), "brief", ""),
                    "groupSectionImage", List.of(obj("groupMediaRoleId", 1, "mediaPath", g.image, "groupMediaId", g.groupUid)),
                    "sections", sections));
        }
        return groups;
    }

    /** The sections of the groups whose roleId is the asked roleId, in view order. */
    private List<Object> sectionsByRole(Req r) {
        int roleId = r.num("roleId");
        List<Object> sections = new ArrayList<>();
        for (Catalogue.Group g : catalogue.sectionGroups) {
            if (g.roleId != roleId) continue;
            List<Catalogue.Section> ordered = new ArrayList<>();
            for (int id : g.sections) if (catalogue.section(id) != null) ordered.add(catalogue.section(id));
            ordered.sort((a, b) -> Integer.compare(a.viewOrder, b.viewOrder));
            for (Catalogue.Section s : ordered) sections.add(sectionJson(s, g, r));
        }
        return sections;
    }

    private Map<String, Object> sectionJson(Catalogue.Section s, Catalogue.Group g, Req r) {
        String title = text(s.title, s.titleAr, r);
        String typeName = switch (s.sectionTypeId) {
            case 2 -> "Tracks"; case 3 -> "Albums"; case 6 -> "Playlists"; case 9 -> "Artists"; default -> "Other";
        };
        Map<String, Object> json = obj("sectionUid", s.sectionUid, "groupUid", g.groupUid, "roleId", g.roleId,
                "viewOrder", s.viewOrder, "sectionTypeId", s.sectionTypeId, "sectionTypeName", typeName,
                "sectionType", obj("id", s.sectionTypeId, "title", typeName),
                "sectionCultures", obj("sectionTitle", title, "culture", culture(r), "sectionBrief", ""),
                "sectionImages", List.of(obj("sectionName", title, "sectionMediaRoleId", 1, "mediaPath", s.image, "mediaId", s.sectionUid)),
                "loginIsRequired", false, "subsIsRequired", false);
        List<Integer> first = s.items.subList(0, Math.min(10, s.items.size()));
        List<Object> items = new ArrayList<>();
        for (int id : first) {
            Object item = switch (s.sectionTypeId) {
                case 2 -> catalogue.track(id) == null ? null : trackJson(catalogue.track(id), r);
                case 3 -> catalogue.album(id) == null ? null : albumJson(catalogue.album(id), r);
                case 6 -> catalogue.playlist(id) == null ? null : playlistJson(id);
                case 9 -> catalogue.artist(id) == null ? null : artistJson(catalogue.artist(id), r);
                default -> null;
            };
            if (item != null) items.add(item);
        }
        String listKey = switch (s.sectionTypeId) {
            case 2 -> "sectionTrackslist"; case 3 -> "sectionAlbums"; case 6 -> "sectionPlaylist"; case 9 -> "sectionArtisits";
            default -> null;
        };
        if (listKey != null) json.put(listKey, items);
        return json;
    }

    /** Albums: of one section (sectionId), of one artist (artistId), matching searchText; paged. */
    private Map<String, Object> albums(Req r) {
        List<Integer> section = sectionItems(r.num("sectionId"), 3);
        int artistId = r.num("artistId");
        String text = r.str("searchText");
        List<Catalogue.Album> found = new ArrayList<>();
        for (int id : section != null ? section : ids(catalogue.albums, a -> a.id)) {
            Catalogue.Album a = catalogue.album(id);
            if (a != null && (artistId <= 0 || a.artistIds.contains(artistId)) && matches(a.title, text)) found.add(a);
        }
        List<Object> page = new ArrayList<>();
        for (Catalogue.Album a : page(found, r.num("page"), r.num("limit"), r.num("offset"))) page.add(albumJson(a, r));
        return obj("album", page, "count", found.size());
    }

    /** Artists: of one section (sectionId), matching searchText; paged. */
    private Map<String, Object> artists(Req r) {
        List<Integer> section = sectionItems(r.num("sectionId"), 9);
        String text = r.str("searchText");
        List<Catalogue.Artist> found = new ArrayList<>();
        for (int id : section != null ? section : ids(catalogue.artists, a -> a.id)) {
            Catalogue.Artist a = catalogue.artist(id);
            if (a != null && matches(a.name, text)) found.add(a);
        }
        List<Object> page = new ArrayList<>();
        for (Catalogue.Artist a : page(found, r.num("page"), r.num("limit"), r.num("offset"))) page.add(artistJson(a, r));
        return obj("artists", page, "count", found.size());
    }

    /** Tracks: each given id (playlistId, sectionId, artistId, albumId) and the keyword narrow the list; paged. */
    private List<Object> tracks(Req r) {
        int playlistId = r.num("playlistId"), artistId = r.num("artistId"), albumId = r.num("albumId");
        List<Integer> section = sectionItems(r.num("sectionId"), 2);
        List<Integer> base;
        synchronized (this) {
            base = playlistId > 0 ? playlistTrackIds(playlistId) : section != null ? section : ids(catalogue.tracks, t -> t.id);
        }
        String keyword = r.str("keyword");
        List<Catalogue.Track> found = new ArrayList<>();
        for (int id : base) {
            Catalogue.Track t = catalogue.track(id);
            if (t == null || (section != null && !section.contains(id))) continue;
            if ((artistId <= 0 || t.artistIds.contains(artistId)) && (albumId <= 0 || t.albumId == albumId) && matches(t.title, keyword)) {
                found.add(t);
            }
        }
        List<Object> page = new ArrayList<>();
        for (Catalogue.Track t : page(found, r.num("page"), r.num("size"), r.num("offset"))) page.add(trackJson(t, r));
        return page;
    }

    private synchronized boolean listen(Req r) {
        int trackId = r.num("trackId");
        if (catalogue.track(trackId) == null) throw new HttpError(404, "no such track: " + trackId);
        listens.merge(trackId, 1, Integer::sum);
        return true;
    }

    /** Catalogue playlists: of one section (sectionId), or of all sections with flag true; matching searchText; paged. */
    private List<Object> catalogueMatchingPlaylists(Req r) {
        List<Integer> section = "true".equals(r.str("flag")) ? null : sectionItems(r.num("sectionId"), 6);
        String text = r.str("searchText");
        List<Integer> found = new ArrayList<>();
        for (int id : section != null ? section : ids(catalogue.playlists, p -> p.id)) {
            Catalogue.Playlist p = catalogue.playlist(id);
            if (p != null && matches(p.title, text)) found.add(id);
        }
        List<Object> page = new ArrayList<>();
        for (int id : page(found, r.num("page"), r.num("size"), 0)) page.add(playlistJson(id));
        return page;
    }

    private synchronized List<Object> userPlaylists(Req r) {
        List<Integer> own = new ArrayList<>();
        for (UserPlaylist p : userPlaylists.values()) if (p.userId.equals(r.user)) own.add(p.id);
        List<Object> page = new ArrayList<>();
        for (int id : page(own, r.num("page"), r.num("size"), 0)) page.add(playlistJson(id));
        return page;
    }

    private synchronized Map<String, Object> createPlaylist(Req r) {
        String userId = r.bodyStr("userId"), name = r.bodyStr("playlistName");
        if (userId == null || userId.isBlank()) return playlistAnswer(null, false, "Sign in to make playlists", r);
        if (name == null || name.isBlank()) return playlistAnswer(null, false, "The playlist needs a name", r);
        UserPlaylist p = new UserPlaylist();
        p.id = nextPlaylistId++;
        p.userId = userId;
        p.title = name.trim();
        int trackId = r.bodyInt("TrackUid");
        if (catalogue.track(trackId) != null) p.trackIds.add(trackId);
        userPlaylists.put(p.id, p);
        return playlistAnswer(p, true, "Playlist created", r);
    }

    /** Renames (playListTitle), adds (addTrackIds) and removes (removeTrackIds) on a playlist of the body's user. */
    private synchronized Map<String, Object> updatePlaylist(int playlistId, Req r) {
        UserPlaylist p = userPlaylists.get(playlistId);
        if (p == null) return playlistAnswer(null, false, "No such playlist", r);
        if (!p.userId.equals(r.bodyStr("userId"))) return playlistAnswer(null, false, "Not your playlist", r);
        String title = r.bodyStr("playListTitle");
        if (title != null && !title.isBlank()) p.title = title.trim();
        for (int id : r.bodyIds("addTrackIds")) if (catalogue.track(id) != null && !p.trackIds.contains(id)) p.trackIds.add(id);
        p.trackIds.removeAll(r.bodyIds("removeTrackIds"));
        return playlistAnswer(p, true, "Playlist updated", r);
    }

    private synchronized Map<String, Object> deletePlaylist(Req r) {
        UserPlaylist p = userPlaylists.get(r.num("playlistId"));
        if (p == null) return playlistAnswer(null, false, "No such playlist", r);
        if (!p.userId.equals(r.user)) return playlistAnswer(null, false, "Not your playlist", r);
        userPlaylists.remove(p.id);
        return playlistAnswer(null, true, "Playlist deleted", r);
    }

    private Map<String, Object> playlistAnswer(UserPlaylist p, boolean ok, String message, Req r) {
        return obj("playlist", p == null ? List.of() : List.of(playlistJson(p.id)),
                "requestStatus", obj("message", message, "statusAction", ok));
    }

    /** Signs up or in: the same facebookId / googleId / socialEmail always gets the same userId. */
    private synchronized JsonObject socialLogin(Req r) {
        String key = null;
        if (notBlank(r.bodyStr("facebookId"))) key = "facebook:" + r.bodyStr("facebookId");
        else if (notBlank(r.bodyStr("googleId"))) key = "google:" + r.bodyStr("googleId");
        else if (notBlank(r.bodyStr("socialEmail"))) key = "email:" + r.bodyStr("socialEmail").trim().toLowerCase(Locale.ROOT);
        if (key == null) throw new HttpError(400, "facebookId, googleId or socialEmail is required");
        String userId = socialUsers.computeIfAbsent(key, k -> String.valueOf(nextUserId++));
        JsonObject user = r.body.deepCopy();
        user.addProperty("userId", userId);
        return user;
    }

    /** itemTypeID 1: like/unlike track itemID; itemTypeID 3: follow/unfollow artist itemID. */
    private synchronized boolean setLike(Req r) {
        String userId = r.bodyStr("userID");
        if (!notBlank(userId)) throw new HttpError(400, "userID is required");
        int itemId = r.bodyInt("itemID"), type = r.bodyInt("itemTypeID");
        JsonElement like = r.body.get("isLike");
        boolean on = like != null && !like.isJsonNull() && like.getAsBoolean();
        Map<String, LinkedHashSet<Integer>> sets;
        if (type == 1 && catalogue.track(itemId) != null) sets = likedTracks;
        else if (type == 3 && catalogue.artist(itemId) != null) sets = followedArtists;
        else throw new HttpError(404, "no such item: type " + type + ", id " + itemId);
        LinkedHashSet<Integer> set = sets.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if (on) set.add(itemId); else set.remove(itemId);
        return true;
    }

    /** The user's liked tracks, the latest like first; paged. */
    private synchronized List<Object> likedTracks(Req r) {
        List<Integer> ids = new ArrayList<>(likedTracks.getOrDefault(r.user, new LinkedHashSet<>()));
        Collections.reverse(ids);
        List<Object> page = new ArrayList<>();
        for (int id : page(ids, r.num("page"), r.num("size"), 0)) page.add(trackJson(catalogue.track(id), r));
        return page;
    }

    /** The artists the user follows, the latest follow first; paged. */
    private synchronized Map<String, Object> followedArtists(Req r) {
        List<Integer> ids = new ArrayList<>(followedArtists.getOrDefault(r.user, new LinkedHashSet<>()));
        Collections.reverse(ids);
        List<Object> page = new ArrayList<>();
        for (int id : page(ids, r.num("page"), r.num("size"), 0)) page.add(artistJson(catalogue.artist(id), r));
        return obj("artists", page, "count", ids.size());
    }

    // ---- JSON of the models ----

    private synchronized Map<String, Object> artistJson(Catalogue.Artist a, Req r) {
        int followers = a.followers;
        for (Set<Integer> set : followedArtists.values()) if (set.contains(a.id)) followers++;
        boolean followed = r.user != null && followedArtists.getOrDefault(r.user, new LinkedHashSet<>()).contains(a.id);
        int tracks = 0;
        for (Catalogue.Track t : catalogue.tracks) if (t.artistIds.contains(a.id)) tracks++;
        return obj("artistId", a.id, "artistName", a.name, "artistCultures", artistCultures(a), "artistImage", a.image,
                "classifyIds", List.of(), "trackNo", tracks, "followersNo", followers, "isUserLike", followed);
    }

    private Map<String, Object> artistCultures(Catalogue.Artist a) {
        return obj("artistName", a.name);
    }

    private Map<String, Object> albumJson(Catalogue.Album a, Req r) {
        int count = 0, seconds = 0;
        for (Catalogue.Track t : catalogue.tracks) if (t.albumId == a.id) { count++; seconds += t.seconds; }
        List<Object> artistNames = new ArrayList<>();
        for (int id : a.artistIds) if (catalogue.artist(id) != null) artistNames.add(artistCultures(catalogue.artist(id)));
        return obj("albumUid", a.id, "coverPath", a.cover, "classifyIds", List.of(), "appId", 8,
                "albumTitle", obj("culture", culture(r), "albumId", a.id, "albumTitle", a.title),
                "trackcount", count, "releaseYear", a.year, "artistIds", a.artistIds,
                "totalDuration", clock(seconds, true), "artistName", artistNames);
    }

    private synchronized Map<String, Object> trackJson(Catalogue.Track t, Req r) {
        Catalogue.Album album = catalogue.album(t.albumId);
        List<Object> artists = new ArrayList<>();
        for (int id : t.artistIds) if (catalogue.artist(id) != null) artists.add(artistJson(catalogue.artist(id), r));
        int likes = t.likes;
        for (Set<Integer> set : likedTracks.values()) if (set.contains(t.id)) likes++;
        boolean liked = r.user != null && likedTracks.getOrDefault(r.user, new LinkedHashSet<>()).contains(t.id);
        return obj("trackUid", t.id,
                "tracknames", obj("culture", culture(r), "trackId", t.id, "trackTitle", t.title),
                "albumnames", album == null ? null : obj("culture", culture(r), "albumId", album.id, "albumTitle", album.title),
                "albumId", t.albumId, "albumDetails", album == null ? null : albumJson(album, r),
                "artistnames", artists, "classifyIds", List.of(),
                "fullPath", t.audio, "posterImage", album == null ? null : album.cover,
                "duration", clock(t.seconds, false), "fav", likes, "slisten", t.listens + listens.getOrDefault(t.id, 0),
                "isVideo", false, "isUserLike", liked);
    }

    /** A catalogue playlist (id below 1001) or a user's playlist. */
    private synchronized Map<String, Object> playlistJson(int id) {
        UserPlaylist own = userPlaylists.get(id);
        Catalogue.Playlist listed = catalogue.playlist(id);
        String title = own != null ? own.title : listed.title;
        List<Integer> trackIds = playlistTrackIds(id);
        int seconds = 0;
        List<String> images = new ArrayList<>();
        for (int trackId : trackIds) {
            Catalogue.Track t = catalogue.track(trackId);
            seconds += t.seconds;
            Catalogue.Album album = catalogue.album(t.albumId);
            if (album != null && images.size() < 4 && !images.contains(album.cover)) images.add(album.cover);
        }
        String square = listed != null ? listed.image : images.isEmpty() ? catalogue.userPlaylistImage : images.get(0);
        return obj("playlistUid", id, "playlistnames", obj("title", title), "trackno", trackIds.size(),
                "trackImages", images, "totalDuration", clock(seconds, true), "squareimage", square, "tracks", trackIds);
    }

    private List<Integer> playlistTrackIds(int id) {
        if (userPlaylists.containsKey(id)) return new ArrayList<>(userPlaylists.get(id).trackIds);
        Catalogue.Playlist p = catalogue.playlist(id);
        return p == null ? new ArrayList<>() : new ArrayList<>(p.trackIds);
    }

    // ---- helpers ----

    /** null when sectionId <= 0 (no section filter); else the section's items if it has the type, else none. */
    private List<Integer> sectionItems(int sectionId, int type) {
        if (sectionId <= 0) return null;
        Catalogue.Section s = catalogue.section(sectionId);
        return s != null && s.sectionTypeId == type ? s.items : new ArrayList<>();
    }

    private static <T> List<Integer> ids(List<T> items, java.util.function.ToIntFunction<T> id) {
        List<Integer> ids = new ArrayList<>();
        for (T item : items) ids.add(id.applyAsInt(item));
        return ids;
    }

    /** page is 1-based (0 also means the first page); an offset > 0 wins over page; size <= 0 means 10. */
    private static <T> List<T> page(List<T> all, int page, int size, int offset) {
        if (size <= 0) size = 10;
        int from = offset > 0 ? offset : (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean matches(String title, String text) {
        return text == null || text.isBlank() || (title != null
                && title.toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT)));
    }

    private static boolean notBlank(String s) { return s != null && !s.isBlank(); }

    private static String culture(Req r) { return r.arabic() ? "ar" : "en"; }

    private static String text(String en, String ar, Req r) { return r.arabic() && ar != null ? ar : en; }

    /** "mm:ss", or "hh:mm:ss" when withHours. */
    private static String clock(int seconds, boolean withHours) {
        return withHours ? String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** An ordered JSON object from key/value pairs; null values are left out by Gson. */
    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    // ---- media ----

    /** Serves a catalogue media path: .png images and .wav audio. */
    private void serveMedia(HttpExchange ex, String path) throws IOException {
        if (!mediaPaths.contains(path) || !(path.endsWith(".png") || path.endsWith(".wav"))) {
            sendJson(ex, 404, Collections.singletonMap("message", "no such media: " + path));
            return;
        }
        byte[] bytes = mediaCache.computeIfAbsent(path, p -> p.endsWith(".png") ? Media.png(p, 96) : Media.wav(p, trackSeconds(p)));
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "audio/wav");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private double trackSeconds(String audioPath) {
        for (Catalogue.Track t : catalogue.tracks) if (audioPath.equals(t.audio)) return Math.max(1, Math.min(t.seconds, 5));
        return 2;
    }
}
