package network

/**
 * The one result holder, app.data.Resource, under the name MainActivity's like-result observer
 * imports (it writes a type argument the holder does not have; data is an Object).
 */
@Suppress("unused")
typealias ApiResponse<T> = app.data.Resource
