/*
 * Draws a time entry's count badge from its billable flag, lock state, tags text and active state,
 * padded by space16 at the end.
 */
package app.timer.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.SpacingTokens
import timelog.TimeEntryInfo

@Composable
fun TimeEntryTagsRenderer(viewState: TimeEntryInfo, isActive: Boolean) {
    countBadge(viewState.billable, viewState.isLocked(), viewState.tagsText, isActive, Modifier.padding(end = SpacingTokens.space16), false)
}
