/*
 * Supplies four preview steps: Ready and Focus of 30 minutes, and Break and FocusEnded of 5
 * minutes. It also names the composable type that the preview content factories return.
 */
package com.weltera.timer.log.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.weltera.timer.pomodoro.domain.PomodoroStep
import java.time.Duration
import java.time.OffsetDateTime

class PomodoroStepPreviewParameter : PreviewParameterProvider<PomodoroStep> {
    /**
     * This is a getter, so each read builds a new sequence and takes the current time again for
     * the Focus and Break start times.
     */
    override val values: Sequence<PomodoroStep>
        get() = sequenceOf(
            PomodoroStep.Ready(duration = Duration.ofMinutes(30)),
            PomodoroStep.Focus(startTime = OffsetDateTime.now(), duration = Duration.ofMinutes(30)),
            PomodoroStep.Break(startTime = OffsetDateTime.now(), duration = Duration.ofMinutes(5)),
            PomodoroStep.FocusEnded(duration = Duration.ofMinutes(5))
        )
    /**
     * Must match the number of entries in values by hand; it is not derived from the sequence.
     */
    override val count = 4
}

internal typealias PomodoroPagePreviewContent = @Composable () -> Unit
