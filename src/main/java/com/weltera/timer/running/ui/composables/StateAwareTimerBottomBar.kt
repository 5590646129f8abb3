/*
 * Shows either a running-timer bar or an idle bar, chosen by whether the latest collected time
 * entry is null. The flow is read into a state that starts as null, so the idle bar shows until a
 * non-null entry arrives. Taps from both bars pass through one local handler, which gives haptic
 * feedback and dispatches CardTapped. Each bar sits in a shared spring slide-in and fade wrapper.
 */
package com.weltera.timer.running.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.weltera.common.extensions.performClickHapticFeedback
import com.weltera.common.feature.compose.extensions.collectAsStateWhenResumed
import com.weltera.common.feature.formatting.DurationFormatter
import time.SystemTimeService
import time.TimeService
import com.weltera.timer.common.domain.TimeEntryData
import com.weltera.timer.running.domain.RunningTimeEntryAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Composable
fun StateAwareTimerBottomBar(
    runningTimeEntryData: Flow<TimeEntryData?>,
    dispatch: (RunningTimeEntryAction) -> Unit,
    timeService: TimeService,
    durationFormatter: DurationFormatter
) {
    val state = runningTimeEntryData.collectAsStateWhenResumed(null)
    val context = LocalContext.current

    // Pomodoro entries ignore card taps; the haptic feedback still fires
    fun cardTappedOnClick() {
        context.performClickHapticFeedback()
        // The `!= true` check also dispatches when the state is null, so taps on the idle bar
        // always reach CardTapped.
        if (state.value?.isPomodoro != true) {
            dispatch(RunningTimeEntryAction.CardTapped)
        }
    }

    SprungSlideInAnimatedVisibility(isVisible = state.value != null) {
        // AnimatedVisibility keeps content composed during its fade-out, when the state may
        // already be null; the elvis return then draws nothing.
        RunningTimerBottomBar(
            state.value ?: return@SprungSlideInAnimatedVisibility,
            Modifier
                .testTag("RunningTimer")
                .clickable {
                    cardTappedOnClick()
                },
            dispatch,
            timeService,
            durationFormatter
        )
    }

    // Both bars depend on the same null check, so only one is the target at a time. Both can
    // appear briefly while one fades out and the other slides in.
    SprungSlideInAnimatedVisibility(isVisible = state.value == null) {
        IdleTimerBottomBar(
            Modifier.testTag("IdleTimer"),
            ::cardTappedOnClick,
            dispatch
        )
    }
}

@Composable
private fun SprungSlideInAnimatedVisibility(
    isVisible: Boolean,
    content: @Composable () -> Unit
) {
    // A damping ratio of 0.5 makes the slide-in overshoot and bounce. Exit only fades, with no
    // slide.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(
            animationSpec = spring(
                dampingRatio = 0.5f
            )
        ) + fadeIn(),
        exit = fadeOut(),
        content = { content() }
    )
}

@Composable
fun PreviewStateAwareTimeEntryBottomBar() {
    // A null flow with a no-op dispatch previews only the idle bar.
    StateAwareTimerBottomBar(
        flowOf(null),
        { _ -> },
        SystemTimeService(),
        DurationFormatter(DurationFormatter.Assets("", "", ""))
    )
}
