/*
 * Shows a time entry's duration text, dimmed for Pomodoro entries and for manual entries whose
 * duration is zero, and in full color otherwise. When isEditable is true, a small circled edit
 * icon follows the text. Two previews render it with the BooleanPreviewParameter values as
 * darkMode.
 */
package com.weltera.timer.startedit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.BooleanPreviewParameter
import com.weltera.common.feature.compose.common.timer.TimerText
import com.weltera.common.feature.compose.theme.TogglTheme
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType as EditableTimeEntryType
import app.timeentry2.Workspace
import com.weltera.timer.R
import java.time.Duration

@Composable
fun StartEditDuration(
    duration: String,
    editableTimeEntry: EditableTimeEntry,
    modifier: Modifier = Modifier,
    isEditable: Boolean = false,
) {

    // Example: a ManualTimeEntry with Duration.ZERO gets _050, the same type with five minutes
    // gets _100, and a Pomodoro gets _050 at any duration.
    val color =
        if (editableTimeEntry.type == EditableTimeEntryType.ManualTimeEntry && editableTimeEntry.duration == Duration.ZERO) {
            TogglTheme.colors.ui._050
        } else if (editableTimeEntry.type == EditableTimeEntryType.Pomodoro) {
            TogglTheme.colors.ui._050
        } else {
            TogglTheme.colors.ui._100
        }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The string is shown as given, so any formatting is up to the caller.
        TimerText(duration = duration, textColor = color)

        // Defaults to false, so callers that omit it get text only.
        if (isEditable) {
            Spacer(Modifier.size(4.dp))

            // Decorative, so its contentDescription is null. The tag lets UI tests find it.
            // Because size comes before background and padding, the circle is 24dp and the glyph
            // is drawn in the inner 12dp. It is centered vertically, while the row itself aligns
            // to the top.
            Icon(
                painter = painterResource(id = R.drawable.ic_edit_time_entry),
                contentDescription = null,
                tint = TogglTheme.colors.ui._100,
                modifier = Modifier
                    .testTag("editTimeEntry")
                    .size(24.dp)
                    .background(TogglTheme.colors.ui._005, CircleShape)
                    .padding(6.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

@Composable
@Preview
fun StartEditDurationPreview(
    @PreviewParameter(BooleanPreviewParameter::class) darkMode: Boolean,
) {
    TogglTheme(darkMode) {
        // Sets no isEditable, so the icon is absent. The entry keeps whatever type and duration
        // empty gives it.
        StartEditDuration(
            duration = "1:23:45",
            editableTimeEntry = EditableTimeEntry.empty(Workspace.LocalId(0))
        )
    }
}

@Composable
@Preview
fun StartEditDurationManualModePreview(
    @PreviewParameter(BooleanPreviewParameter::class) darkMode: Boolean,
) {
    TogglTheme(darkMode) {
        // Changes only the type, so the manual branch picks the dimmed color only if the empty
        // entry's duration is exactly zero.
        StartEditDuration(
            duration = "1:23:45",
            editableTimeEntry = EditableTimeEntry.empty(Workspace.LocalId(0)).copy(type = EditableTimeEntryType.ManualTimeEntry)
        )
    }
}
