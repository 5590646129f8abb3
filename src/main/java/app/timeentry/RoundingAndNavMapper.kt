/*
 * Rounding of the edited entry plus small mapping helpers for navigation options and action
 * wrappers.
 */
package app.timeentry

import androidx.navigation.NavOptionsBuilder
import app.feature.FeatureAction
import app.main.MainAction
import app.navigation.defaultAnimations
import app.screen.ScreenAction
import app.time.totalMinutes
import app.timeentry3.TimeEntryAction
import java.time.Duration
import java.time.temporal.ChronoUnit
import com.weltera.timer.exceptions.EditableTimeEntryDoesNotHaveADurationSetException
import com.weltera.timer.exceptions.EditableTimeEntryDoesNotHaveAStartTimeSetException

// Rounds the duration to the nearest 5 minutes (never to zero) and drops seconds from the start time
fun EditorState.roundToMinute(): EditorState {
    val editableTimeEntry = editableTimeEntry
    // Both fields are required; a missing one throws instead of rounding.
    val startTime = editableTimeEntry.startTime ?: throw EditableTimeEntryDoesNotHaveAStartTimeSetException()
    val durationToRound = editableTimeEntry.duration ?: throw EditableTimeEntryDoesNotHaveADurationSetException()

    val roundingMinutes = 5L
    val roundingHalf = roundingMinutes / 2L
    // With a step of 5 the half is 2, so remainders 0 to 2 round down and 3 to 4 round up: 12 min
    // gives 10, 13 min gives 15.
    val remainder = durationToRound.totalMinutes() % roundingMinutes

    var newDuration = if (remainder > roundingHalf) {
        Duration.ofMinutes((durationToRound.totalMinutes() - remainder) + roundingMinutes)
    } else {
        Duration.ofMinutes(durationToRound.totalMinutes() - remainder)
    }

    // A short entry such as 2 min rounds down to 0 and is bumped to 5.
    newDuration = if (newDuration.isZero) {
        newDuration.plusMinutes(roundingMinutes)
    } else {
        newDuration
    }

    val newStartTime = startTime.truncatedTo(ChronoUnit.MINUTES)

    return copy(editableTimeEntry = editableTimeEntry.copy(startTime = newStartTime, duration = newDuration))
}

/**
 * Reuses an existing top destination instead of stacking a copy, restores saved state, and applies
 * the shared animations.
 */
fun NavOptionsBuilder.singleTopOptions() {
    launchSingleTop = true
    restoreState = true
    anim(defaultAnimations)
}

val EditorState.enabledAndDescription
    get() = Pair(isEnabled, editableTimeEntry.description)

fun FeatureAction.wrapFeature() = ScreenAction.Feature(this)

fun TimeEntryAction.toMainAction() = MainAction.TimeEntry(this)
