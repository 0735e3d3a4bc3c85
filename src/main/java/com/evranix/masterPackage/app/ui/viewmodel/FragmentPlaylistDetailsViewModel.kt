package com.evranix.masterPackage.app.ui.viewmodel

/** The playlist screen's name for its view model, which loads a playlist's tracks page by page. */
typealias FragmentPlaylistDetailsViewModel = app.ui.viewmodel.TracksViewModel
