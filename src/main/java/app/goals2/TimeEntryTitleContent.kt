/*
 * Shows a goal's title as a single bold 14sp line, ellipsized when too long and dimmed while
 * deleting.
 */
package app.goals2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.goals.GoalViewModel
import app.timeentry2.SyncStatus
import app.ui.modifier.dimmedWhen
import app.ui.theme.ThemeColorsAccess

@Composable
private fun RowScope.TimeEntryTitleContent(
    goal: GoalViewModel,
    isDeleting: Boolean
) {
    Text(
        text = goal.title,
        modifier = Modifier.dimmedWhen(isDeleting),
        color = when (goal.syncStatus) {
            // Only InSync uses the primary text colour. Every other status falls to tertiary, so a
            // new SyncStatus value is shown dim without changes here.
            SyncStatus.InSync -> ThemeColorsAccess.currentColors().text.primary
            else -> ThemeColorsAccess.currentColors().text.tertiary
        },
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
