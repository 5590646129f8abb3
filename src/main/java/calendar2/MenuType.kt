package calendar2

sealed class MenuType {

    abstract val actions: List<ContextualAction>

    /**
     * A running time entry. withEdit controls only Duplicate, and the other actions are always
     * listed. The full set ends with Delete.
     */
    class FullEventActions(withEdit: Boolean) : MenuType() {
        override val actions: List<ContextualAction> = listOfNotNull(
            ContextualAction.DuplicateTapped.takeIf { withEdit },
            ContextualAction.StopTapped,
            ContextualAction.EditTapped,
            ContextualAction.DeleteTapped,
        )
    }

    /**
     * A stopped time entry: same as the full set, except Continue replaces Stop.
     */
    class CompactEventActions(withEdit: Boolean) : MenuType() {
        override val actions: List<ContextualAction> = listOfNotNull(
            ContextualAction.DuplicateTapped.takeIf { withEdit },
            ContextualAction.ContinueTapped,
            ContextualAction.EditTapped,
            ContextualAction.DeleteTapped,
        )
    }

    data object CalendarEventActions : MenuType() {
        /**
         * A fixed pair that is not affected by edit rights: start a time entry from the event now,
         * or copy the event as a time entry.
         */
        override val actions: List<ContextualAction> = listOf(ContextualAction.StartTapped, ContextualAction.CopyTapped)
    }
}
