package app.reports2

/**
 * Defines where a filter selection event was initiated.
 *
 * This sealed class is used to track the source of filter changes in the reports system,
 * enabling distinction between user actions on different filter types and system-initiated events.
 * It captures not only direct user interactions but also meta-actions like reset operations.
 *
 * Key sources include:
 * - User interactions with specific filter types (team, project, client, etc.)
 * - Calendar date range selection
 * - Group selection entity changes
 * - Filter reset and retry operations
 *
 * @see AppliedFiltersSelection
 */
sealed class FilterSource {
    /**
     * A `when` over FilterSource that covers every object stops compiling once a new source is
     * added, until that source is handled.
     */
    data object Initial : FilterSource()
    data object Calendar : FilterSource()
    data object TeamFilter : FilterSource()
    data object ProjectFilter : FilterSource()
    data object ClientFilter : FilterSource()
    data object BillableFilter : FilterSource()
    data object GroupSelectionEntity : FilterSource()
    /**
     * ResetButton and RetryButton are meta-actions rather than changes to one filter type, so they
     * stay distinct from filter edits.
     */
    data object ResetButton: FilterSource()
    data object RetryButton: FilterSource()
}
