/*
 * Holds small reusable lambdas for settings: a placeholder section list that ignores the state, a
 * compact time-entry preview, a loading-state transform and a time shift.
 */
package app.settings.sections

import androidx.compose.foundation.lazy.LazyListScope
import app.settings.SettingsSectionProvider
import app.settings.SettingsState
import app.timeentry2.TimeEntryItemDisplayStyle
import app.timer.ui.previewItems
import app.timer.ui.timeEntryItems
import java.time.LocalTime

val placeholderSections = { it: SettingsState -> listOf(SettingsSectionProvider.placeholderSection) }

val compactTimeEntriesPreview: LazyListScope.() -> Unit = {
    timeEntryItems(previewItems, TimeEntryItemDisplayStyle.Compact, false)
}

/**
 * Sets loading and clears any earlier error in one copy, leaving the rest of the state as it was.
 */
val showLocalLoading: SettingsState.() -> SettingsState = {
    copy(localState = localState.copy(isLoading = true, error = null))
}

/**
 * LocalTime wraps at midnight, so 23:45 becomes 00:15.
 */
val addHalfHour = { it: LocalTime -> it.plusMinutes(30L) }
