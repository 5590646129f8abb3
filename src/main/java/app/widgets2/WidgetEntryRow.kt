/*
 * Draws the detail line of a suggestion. When a project is set, it shows the project colour icon,
 * the project name with an optional client, and an optional dot and task name. When no project is
 * set, it shows a dot and a fixed string resource.
 */
package app.widgets2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.ui.notice.ColorDot
import app.ui.notice.ProjectIcon
import app.ui.theme.SpacingTokens
import app.widget.colors.primaryTextColor
import app.widget.colors.secondaryTextColor
import app.widgets.TimeEntrySuggestion

@Composable
fun WidgetEntryRow(entry: TimeEntrySuggestion, context: Context) {
    // The dot colour is read from a colour resource through the current Glance context.
    val color = LocalContext.current.getColor(2131100579)
    // A projectId of 0 is treated as no project.
    if (entry.projectId != 0L) {
        ProjectIcon(entry.projectColor, 6.dp)
        Spacer(GlanceModifier.width(SpacingTokens.medium))
        val projectName = entry.projectName
        val clientName = entry.clientName
        // For example, project "Alpha" with client "Beta" gives "Alpha: Beta", while a null or
        // blank client gives just "Alpha".
        val str = if (clientName != null && !clientName.isBlank()) "$projectName: $clientName" else projectName
        Text(
            text = str,
            style = TextStyle(color = primaryTextColor(), fontSize = 15.sp),
            maxLines = 1
        )
        // Only an exactly empty task name hides the task part.
        if (entry.taskName != "") {
            Spacer(GlanceModifier.width(SpacingTokens.small))
            ColorDot(color, 4.dp)
            Spacer(GlanceModifier.width(SpacingTokens.small))
            Text(
                text = entry.taskName,
                style = TextStyle(
                    color = secondaryTextColor(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                ),
                maxLines = 1
            )
        }
    } else {
        // The no-project branch uses the medium spacer and secondary text colour.
        ColorDot(color, 4.dp)
        Spacer(GlanceModifier.width(SpacingTokens.medium))
        Text(
            text = context.getString(2132018413),
            style = TextStyle(color = secondaryTextColor(), fontSize = 15.sp)
        )
    }
}
