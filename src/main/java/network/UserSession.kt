package network

import ui.home.sections.ApiConstants

/** The signed-in user under the name MyApplication uses: the one user id of ApiConstants. */
object UserSession {
    @JvmStatic
    val userID: String
        get() = ApiConstants.userId
}
