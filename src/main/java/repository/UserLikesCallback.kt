package repository

/** The artist screen's name for the callback of the follow (user-likes) request. */
typealias UserLikesCallback = app.domain.usecase.ToggleCallback
