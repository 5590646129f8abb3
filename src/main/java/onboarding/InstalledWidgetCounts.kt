package onboarding

/**
 * Holds how many widgets per type are installed
 */
data class InstalledWidgetCounts(
    val favoriteWidget: Int,
    val timerWidget: Int,
    val reportsWidget: Int,
    val trackedTimeWidget: Int,
    val suggestionsWidget: Int,
    val billableWidget: Int
) {
    companion object {
        /**
         * All counts zero, meaning no widgets of any type are installed.
         */
        val EMPTY = InstalledWidgetCounts(0, 0, 0, 0, 0, 0)
    }
}
