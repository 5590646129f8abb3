package com.weltera.timer.startedit.ui

import androidx.compose.runtime.Composable
import app.timeentry2.EditableTimeEntry
import com.weltera.models.domain.EditableTimeEntryType
import app.timeentry2.Workspace
import java.time.Duration

// Preview content: a running manual entry with zero duration
internal val StartEditDurationContent3: @Composable () -> Unit = {
    val blankEntry = EditableTimeEntry.empty(Workspace.LocalId(0))
    val editedEntry = blankEntry.copy(duration = Duration.ZERO, type = EditableTimeEntryType.Manual)
    StartEditDuration(
        duration = "12:00:32",
        editableTimeEntry = editedEntry,
        isEditable = true
    )
}
