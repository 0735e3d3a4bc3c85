// Stand-in for the app's REST server: the catalogue data the stub server serves (read from stubs/catalogue.json).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The catalogue file's shape; ids are the ones the app sees (trackUid, albumUid, artistId, ...). */
public final class Catalogue {
    /** System property naming the catalogue file; default stubs/catalogue.json under the working dir. */
    public static final String FILE_PROPERTY = "stubserver.catalogue";

    public JsonObject storeConfig;
    public List<JsonObject> languages = new ArrayList<>();
    public List<Artist> artists = new ArrayList<>();
    public List<Album> albums = new ArrayList<>();
    public List<Track> tracks = new ArrayList<>();
    public List<Playlist> playlists = new ArrayList<>();
    public List<Section> sections = new ArrayList<>();
    public List<Group> sectionGroups = new ArrayList<>();
    /** Image of a user's playlist that has no tracks yet. */
    public String userPlaylistImage;

    public static final class Artist { public int id; public String name; public String image; public int followers; }
    public static final class Album { public int id; public String title; public List<Integer> artistIds = new ArrayList<>(); public int year; public String cover; }
    public static final class Track {
        public int id; public String title; public int albumId; public List<Integer> artistIds = new ArrayList<>();
        public int seconds; public int listens; public int likes; public String audio;
    }
    public static final class Playlist { public int id; public String title; public List<Integer> trackIds = new ArrayList<>(); public String image; }
    /** sectionTypeId: 2 tracks, 3 albums, 6 playlists, 9 artists; items are ids of that kind. */
    public static final class Section {
        public int sectionUid; public int sectionTypeId; public int viewOrder; public String title; public String titleAr;
        public String image; public List<Integer> items = new ArrayList<>();
    }
    /** A group of sections; groups with roleId 83 make the app's side menu. */
    public static final class Group {
        public int groupUid; public int viewOrder; public int roleId; public String roleTitle; public String title;
        public String titleAr; public String image; public List<Integer> sections = new ArrayList<>();
    }

    /** Loads the file named by the system property, else stubs/catalogue.json, else the class path resource. */
    public static Catalogue load() throws IOException {
        String named = System.getProperty(FILE_PROPERTY);
        Path file = Paths.get(named != null ? named : "stubs/catalogue.json");
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Catalogue.class);
            }
        }
        if (named != null) throw new IOException("catalogue file not found: " + file.toAbsolutePath());
        for (String resource : new String[] {"/stubs/catalogue.json", "/catalogue.json"}) {
            InputStream in = Catalogue.class.getResourceAsStream(resource);
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return new Gson().fromJson(reader, Catalogue.class);
                }
            }
        }
        throw new IOException("catalogue not found: " + file.toAbsolutePath() + " (set -D" + FILE_PROPERTY + "=...)");
    }

    public Artist artist(int id) { for (Artist a : artists) if (a.id == id) return a; return null; }
    public Album album(int id) { for (Album a : albums) if (a.id == id) return a; return null; }
    public Track track(int id) { for (Track t : tracks) if (t.id == id) return t; return null; }
    public Playlist playlist(int id) { for (Playlist p : playlists) if (p.id == id) return p; return null; }
    public Section section(int id) { for (Section s : sections) if (s.sectionUid == id) return s; return null; }

    /** Every media path the catalogue names; the server serves exactly these. */
    public Set<String> mediaPaths() {
        Set<String> paths = new LinkedHashSet<>();
        for (Artist a : artists) paths.add(a.image);
        for (Album a : albums) paths.add(a.cover);
        for (Track t : tracks) paths.add(t.audio);
        for (Playlist p : playlists) paths.add(p.image);
        for (Section s : sections) paths.add(s.image);
        for (Group g : sectionGroups) paths.add(g.image);
        paths.add(userPlaylistImage);
        paths.remove(null);
        return paths;
    }
}
