package ui.home.sections

/**
 * The signed-in user's id, set at login (or from the saved user at start) and sent by every
 * user-scoped request.
 */
object ApiConstants {
    /** The signed-in user's id; empty until a user is known. */
    @JvmStatic
    var userId: String = ""
}
