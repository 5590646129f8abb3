package calendar2

sealed class MenuType {

    abstract val actions: List<MenuAction>

    /**
     * withEdit controls only Duplicate, and the other actions are always listed. The full set ends
     * with Archive.
     */
    class FullEventActions(withEdit: Boolean) : MenuType() {
        override val actions: List<MenuAction> = listOfNotNull(
            MenuAction.Duplicate.takeIf { withEdit },
            MenuAction.Share,
            MenuAction.Copy,
            MenuAction.Archive,
        )
    }

    /**
     * Same as the full set, except Pause replaces Archive.
     */
    class CompactEventActions(withEdit: Boolean) : MenuType() {
        override val actions: List<MenuAction> = listOfNotNull(
            MenuAction.Duplicate.takeIf { withEdit },
            MenuAction.Share,
            MenuAction.Copy,
            MenuAction.Pause,
        )
    }

    data object CalendarEventActions : MenuType() {
        /**
         * A fixed pair that is not affected by edit rights.
         */
        override val actions: List<MenuAction> = listOf(MenuAction.Edit, MenuAction.Delete)
    }
}
