/*
 * Keeps two reusable composable lambdas: a row-scoped text-plus-arrow label and a preview that
 * drives PomodoroStartEditWheel with fixed single-value flows. Each is created once, when the
 * object is first accessed, and then shared by every caller. The casts give callers the exact
 * function types they pass in, including the RowScope receiver for the button content.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.compose.theme.TogglTheme
import time.SystemTimeService
import app.timeentry2.EditableTimeEntry
import com.weltera.models.domain.EditableTimeEntryType
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import com.weltera.timer.R
import com.weltera.timer.pomodoro.domain.PomodoroStep
import java.time.Duration
import kotlinx.coroutines.flow.flowOf

internal object `ComposableSingletons$PomodoroStartEditWheelKt` {
    // Content of the "pomodoro settings" text button
    internal val lambda_1 = composableLambdaInstance(
        -985530481,
        false,
        @Composable { _: RowScope ->
            Text(
                stringResource(R.string.pomodoro_settings),
                color = TogglTheme.colors.ui._090,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            // Emitted after the Text inside the RowScope, so the 18 dp arrow sits to the right of
            // the label; its tint uses the _100 theme shade, not the _090 used for the text.
            Icon(
                Icons.Filled.ArrowRight,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = TogglTheme.colors.ui._100
            )
        }
    ) as @Composable RowScope.() -> Unit

    // Preview content with a ready pomodoro time entry
    internal val lambda_2 = composableLambdaInstance(
        -985537595,
        false,
        @Composable {
            // Every input is fixed: an empty entry in workspace local id 0 switched to the
            // Pomodoro type, a Ready step of 3 minutes, the real system clock, and a preferences
            // flow that completes without emitting any value.
            PomodoroStartEditWheel(
                flowOf(EditableTimeEntry.empty(Workspace.LocalId(0)).copy(type = EditableTimeEntryType.Pomodoro)),
                flowOf(PomodoroStep.Ready(Duration.ofMinutes(3))),
                SystemTimeService(),
                flowOf<UserPreferences>()
            )
        }
    ) as @Composable () -> Unit
}
