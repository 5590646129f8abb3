/*
 * Holds preview content for the start/edit screen. One composable stacks the page content above
 * the date-time panel in a column. Each is given an empty entry in the workspace with local id 0,
 * no-op callbacks and a real system clock. A cached composable lambda renders the action row with
 * the same preview chips.
 */
package com.weltera.timer.startedit.ui.composables

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weltera.common.feature.formatting.DurationFormatter
import time.SystemTimeService
import com.weltera.timer.autocomplete.ui.TimeEntryActionRow
import com.weltera.timer.autocomplete.ui.previewChips
import app.timeentry2.EditableTimeEntry
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import com.weltera.timer.common.ui.compose.DescriptionHolder
import com.weltera.timer.startedit.ui.StartEditDateTimePanelData
import kotlinx.coroutines.flow.flowOf

// Preview of the start/edit page with an empty entry and no-op callbacks.
@Composable
internal fun StartEditPagePreviewContent() {
                // The column lays its children out in call order, so the page content sits above
                // the date-time panel.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Arguments are passed by position, so reordering parameters of matching types
                    // in StartEditPageContent would shift these values without a compile error.
                    StartEditPageContent(
                        EditableTimeEntry.empty(Workspace.LocalId(0L)),
                        {},
                        {},
                        DescriptionHolder(""),
                        true,
                        { _, _ -> },
                        {},
                        previewChips,
                        {},
                        null,
                        UserPreferences.DEFAULT,
                        DurationFormatter(DurationFormatter.Assets("h", "min", "s")),
                        // The system clock: any time shown in the preview follows the real current
                        // time and the device's zone.
                        SystemTimeService(),
                        emptySet(),
                        {},
                    )
                    // The entry flow emits one empty entry and then completes. The panel-data and
                    // Unit flows are built with no values, so they complete without emitting and
                    // any collector of them receives nothing.
                    StartEditDateTime(
                        flowOf(EditableTimeEntry.empty(Workspace.LocalId(0L))),
                        flowOf<StartEditDateTimePanelData>(),
                        {},
                        {},
                        {},
                        {},
                        View.OnFocusChangeListener { _, _ -> },
                        flowOf<Unit>(),
                        SystemTimeService(),
                    )
                }
}

/**
 * Lambdas are kept as object-level values, so each one is created once and reused rather than
 * rebuilt on every composition.
 */
internal object ComposableSingletons {
    object TimeEntryActionRowKt {
        // Preview of the action row with the preview chips and no-op callbacks.
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
            key = -985535043,
            tracked = false,
            block = @Composable {
                // The cast turns the lambda instance into a plain function that takes a Composer
                // and an Int.
                TimeEntryActionRow(
                    {},
                    emptySet(),
                    previewChips,
                    {},
                )
            }
        ) as (Composer, Int) -> Unit
    }
}
