/*
 * Captures a headers store view model, an OnboardingStoreViewModel held as timeService, a
 * visibility flag and a TimerEventHandler held as scrollBehavior. It passes all four to
 * bindCalendarDay when invoked.
 */
package calendar.ui

import androidx.compose.runtime.Composable
import app.ui2.TimerEventHandler
import calendar.headers.CalendarHeadersStoreViewModel
import onboardingui.OnboardingStoreViewModel

/**
 * Lambda class for bindCalendarDay
 */
class CalendarScrollLambda(
    private val viewModel: CalendarHeadersStoreViewModel,
    private val timeService: OnboardingStoreViewModel,
    private val isVisible: kotlin.Boolean,
    private val scrollBehavior: TimerEventHandler,
) {
    @Composable
    operator fun invoke() {
        bindCalendarDay(viewModel, timeService, isVisible, scrollBehavior)
    }
}
