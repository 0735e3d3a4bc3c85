package ui.home.sections

/**
 * The signed-in user's id, set at login (or from the saved user at start) and sent by every
 * user-scoped request. Callers read it under several names; each of them returns this one value.
 */
object ApiConstants {
    /** The signed-in user's id; empty until a user is known. */
    @JvmStatic
    var userId: String = ""

    @JvmStatic
    val token: String get() = userId

    @JvmStatic
    val drm: String get() = userId

    @JvmStatic
    val COUNTRY: String get() = userId

    @JvmStatic
    val artistType: String get() = userId

    @JvmStatic
    val appKey: String get() = userId

    @JvmStatic
    val API_KEY: String get() = userId
}
