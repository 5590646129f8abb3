/*
 * Models the contextual menu for a selected calendar item as three variants, each with a
 * description and period label. The type property picks the action set: calendar events and
 * fitness entries both report CalendarEventActions, while time entries report whatever MenuType
 * they were built with.
 */
package calendar2

import app.projectview.ProjectViewModel

sealed class ContextualMenu {
    abstract val description: String
    abstract val periodLabel: String
    abstract val type: MenuType

    data class CalendarEventContextualMenu(
        override val description: String,
        override val periodLabel: String,
        val calendarColor: String?,
        val calendarName: String?,
    ) : ContextualMenu() {
        override val type: MenuType
            get() = MenuType.CalendarEventActions
    }

    /**
     * Fitness entries share the calendar event actions but carry no calendar color or name.
     */
    data class FitnessEntryContextualMenu(
        override val description: String,
        override val periodLabel: String,
    ) : ContextualMenu() {
        override val type: MenuType
            get() = MenuType.CalendarEventActions
    }

    data class TimeEntryContextualMenu(
        override val description: String,
        override val periodLabel: String,
        val projectViewModel: ProjectViewModel?,
        private val contextualMenuActions: MenuType
    ) : ContextualMenu() {
        override val type: MenuType
            get() = contextualMenuActions
    }
}
