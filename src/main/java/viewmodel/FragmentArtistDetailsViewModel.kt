package viewmodel

/** The artist screen's name for its view model: tracks, albums, similar artists and the follow request. */
typealias FragmentArtistDetailsViewModel = app.ui.viewmodel.UserLikesViewModel
