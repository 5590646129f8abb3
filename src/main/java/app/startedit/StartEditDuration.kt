/*
 * Composable row that shows a duration string in a colour chosen from the entry's state and, when
 * asked, a circular edit icon that runs onClick. The colour is remembered per entry and duration,
 * and the icon's modifier chain sets its tap area and inset. Test tags mark both the label and the
 * icon.
 */
package app.startedit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import app.ui.theme.TextSizes
import app.ui.theme.ThemeColorsAccess
import app.ui.theme.ThemeTypographyAccess
import app.timer.DurationText
import D0.Q2_2
import java.time.Duration

@Composable
fun startEditDuration(
    duration: String,
    editableTimeEntry: EditableTimeEntry,
    modifier: Modifier,
    onClick: () -> Unit,
    showEditButton: Boolean,
) {
    val colors = ThemeColorsAccess.currentColors()
    // Negative durations use the error colour; empty manual entries and pomodoros are dimmed.
    val textColor = remember(editableTimeEntry, duration) {
        // Order matters: the minus check comes first, so a pomodoro showing "-00:05" is drawn in
        // the error colour rather than dimmed, and a manual entry is dimmed only when its duration
        // is exactly zero.
        when {
            "-" in duration -> colors.error.text
            editableTimeEntry.type == EntityType.ManualTimeEntry && editableTimeEntry.duration == Duration.ZERO -> colors.ui.textDisabled
            editableTimeEntry.type == EntityType.Pomodoro -> colors.ui.textDisabled
            else -> colors.ui.textPrimary
        }
    }
    Row(modifier = modifier) {
        DurationText(
            duration = duration,
            modifier = Modifier.testTag("StartEditDurationLabel"),
            style = ThemeTypographyAccess.textStyle(TextSizes.of(24), TextSizes.of(20)),
            textColor = textColor,
        )
        // Without the edit button the row holds only the text, with no spacer.
        if (showEditButton) {
            Spacer(modifier = Modifier.size(4.dp))
            // Clickable and the circle background are applied at the full 24 dp before the 6 dp
            // padding, so the whole circle is tappable while the icon is drawn in the inner 12 dp.
            Q2_2.a(
                painterResource(R.drawable.ic_edit),
                null,
                Modifier
                    .testTag("EditTimeEntry")
                    .size(24.dp)
                    .clickable(onClick = onClick)
                    .background(colors.ui.buttonBackground, CircleShape)
                    .padding(6.dp)
                    .align(Alignment.CenterVertically),
                colors.ui.textPrimary,
            )
        }
    }
}
