package app.domain.usecase

/*
 * The requests the screens make on the data sources, under the names and named parameters they
 * call them with. Each one sends the data source's existing request, whose callback publishes to
 * the data source's liveData (the LiveData the screens replace and observe). Pages are 1-based
 * and hold PAGE_SIZE items; an offset (items already loaded) selects the page after them.
 */

private const val PAGE_SIZE = 10

private fun pageAfter(offset: Int): Int = offset / PAGE_SIZE + 1

/** One page of albums: of one section, or of all sections. */
fun AlbumRepository.loadAlbums(page: Int, sectionId: Int, allSections: Boolean) {
    AlbumRepository.`searchAlbums$default`(this, sectionId, 0, PAGE_SIZE, page, "", "", 0, !allSections, "", 32)
}

/** One page of albums of every section; withArtist asks for albums that have an artist. */
fun AlbumRepository.load(page: Int, withArtist: Boolean) {
    AlbumRepository.`searchAlbums$default`(this, 0, 0, PAGE_SIZE, page, "", "", 0, withArtist, "", 32)
}

/** One page of one artist's albums. */
fun AlbumRepository.getAlbums(page: Int, artistId: Int, byArtist: Boolean) {
    AlbumRepository.`searchAlbums$default`(this, 0, 0, PAGE_SIZE, page, "", "", artistId, byArtist, "", 32)
}

/** One page of artists: of one section, or of all (sectionId 0). */
fun ArtistRepository.loadArtists(page: Int, sectionId: Int) {
    ArtistRepository.`searchArtists$default`(this, sectionId, 0, PAGE_SIZE, page, "", "", sectionId != 0, 32)
}

/** One page of artists of every section; onlyAlbumArtists asks for artists that have albums. */
fun ArtistRepository.load(page: Int, onlyAlbumArtists: Boolean) {
    ArtistRepository.`searchArtists$default`(this, 0, 0, PAGE_SIZE, page, "", "", onlyAlbumArtists, 32)
}

/** One page of artists to recommend. */
fun ArtistRepository.getArtists(page: Int, isRecommended: Boolean) {
    ArtistRepository.`searchArtists$default`(this, 0, 0, PAGE_SIZE, page, "", "", isRecommended, 32)
}

/** The page of an album's tracks after the first offset tracks, matching search. */
fun TrackRepository.load(albumId: Int, offset: Int, search: String) {
    TrackRepository.fetchTracks(this, 0, 0, albumId, 0, pageAfter(offset), PAGE_SIZE, false, search, 0)
}

/**
 * One page of tracks. The track list asks by limit (the tracks it will hold once this page is in)
 * for a section (categoryId, or all of them) matching searchText; the artist screen asks by offset
 * for an artist's tracks.
 */
fun TrackRepository.getTracks(
    limit: Int = 0,
    categoryId: Int = 0,
    allCategories: Boolean = false,
    searchText: String = "",
    artistId: Int = 0,
    offset: Int = 0,
    isHomeSection: Boolean = false,
    homeSectionTitle: String = ""
) {
    val page = if (limit > 0) (limit - 1) / PAGE_SIZE + 1 else pageAfter(offset)
    TrackRepository.fetchTracks(
        this, categoryId, 0, 0, artistId, page, PAGE_SIZE, allCategories || isHomeSection, searchText, 0
    )
}

/** One page of the signed-in user's playlists. */
fun PlaylistRepository.fetchPlaylists(page: Int, forceRefresh: Boolean) {
    PlaylistRepository.fetchPlaylists(this, page, forceRefresh, false, 0)
}

/** One page of the playlists of a section, or of all sections. */
fun SearchRepository.search(page: Int, sectionId: Int, allSections: Boolean) {
    SearchRepository.search(this, page, allSections, sectionId, false, "", 0)
}
