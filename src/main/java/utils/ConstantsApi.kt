package utils

import ui.home.sections.ApiConstants

/** The signed-in user's id, sent as the token of the home-sections request (ApiConstants.userId). */
object ConstantsApi {
    @JvmStatic
    val apiToken: String get() = ApiConstants.userId
}
