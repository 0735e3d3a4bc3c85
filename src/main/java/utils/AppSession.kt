package utils

import ui.home.sections.ApiConstants

/** The signed-in user, read under this name; the value is ApiConstants.userId. */
object AppSession {
    @JvmStatic
    val userId: String get() = ApiConstants.userId
}
