package app.timeentry2

/**
 * A feature the server reports as enabled for a workspace, matched by its feature id.
 */
enum class WorkspaceFeature(val id: Long) {
    Pro(13),
    Business(15),
    BillableRates(17),
    Favorites(50);

    /**
     * fromFeatureId scans the entries in order and returns the first match; for example, 15 gives
     * Business.
     */
    companion object {
        /**
         * The feature with the given server id, or null for an id the app does not know.
         */
        fun fromFeatureId(id: Long): WorkspaceFeature? = entries.firstOrNull { it.id == id }
    }
}
