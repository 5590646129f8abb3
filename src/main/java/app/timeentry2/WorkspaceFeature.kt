package app.timeentry2

/**
 * A feature the server reports as enabled for a workspace, matched by its feature id.
 */
enum class WorkspaceFeature(val id: Long) {
    Pro(13),
    Business(15),
    BillableRates(17),
    Favorites(50),
}
