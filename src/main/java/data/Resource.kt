package data

/** The one result holder, app.data.Resource, under the name its readers import. */
typealias Resource = app.data.Resource
