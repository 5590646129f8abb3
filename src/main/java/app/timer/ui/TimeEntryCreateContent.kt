/*
 * Captures every argument of TimeEntryItem so the call can be passed around as a composable value,
 * and calling invoke renders TimeEntryItem with the stored values.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import app.ui2.BannerColors

class TimeEntryCreateContent(
    private val isBillable: Boolean,
    private val onAddTapped: () -> Unit,
    private val onSettingsTapped: () -> Unit,
    private val onEnterPiPTapped: () -> Unit,
    private val visibleHints: Set<TimeEntryHint>,
    private val isEditing: Boolean,
    private val count: Int,
    private val isSyncing: Boolean,
    private val isOffline: Boolean,
    private val colorScheme: BannerColors,
    changed: Int
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so reordering either parameter list could swap
        // same-typed values such as the three callbacks or the boolean flags without any compile
        // error.
        TimeEntryItem(
            isBillable,
            onAddTapped,
            onSettingsTapped,
            onEnterPiPTapped,
            visibleHints,
            isEditing,
            count,
            isSyncing,
            isOffline,
            colorScheme
        )
    }
}
