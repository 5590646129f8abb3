/*
 * Action strings and parameter names shared between the senders and receivers of widget intents.
 * Nested objects group them by source: suggestions, tile, shortcuts and smart reminder. Constants
 * with the same name in different groups hold different prefixed values, so a receiver can tell
 * the sources apart.
 */
package com.weltera.widgets.common

object WidgetIntentActions {
    const val StopRunningTimeEntryAction = "StopRunningTimeEntryAction"

    const val StartTimeEntryAction = "StartTimeEntryAction"

    object Suggestions {
        const val RefreshWidgetsAction = "RefreshWidgetsAction"
        const val ContinueTimeEntryAction = "ContinueTimeEntryAction"
    }

    object Tile {
        /**
         * The Tile prefix keeps these values from matching the top-level actions of the same name.
         */
        const val StartTimeEntryAction = "TileStartTimeEntryAction"
        const val StopRunningTimeEntryAction = "TileStopRunningTimeEntryAction"
    }

    object Shortcuts {
        const val StopRunningTimeEntryAction = "ShortcutsStopRunningTimeEntryAction"
    }

    object SmartReminder {
        const val StartTimeEntryAction = "SmartReminderStartTimeEntryAction"
        const val CopyAsTimeEntryAction = "SmartReminderCopyAsTimeEntryAction"

        /**
         * Key names for the values that smart reminder start and copy actions refer to.
         */
        object Parameters {
            const val Description = "Description"
            const val Duration = "Duration"
            const val SystemNotificationId = "SystemNotificationId"
            const val StartTime = "StartTime"
        }
    }
}
