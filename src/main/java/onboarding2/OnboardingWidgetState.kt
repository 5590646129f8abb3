/*
 * Models the onboarding widget's steps as a sealed hierarchy. Each step carries a completed flag
 * that overrides the base one, and AssignProject also holds an optional list of target time
 * entries.
 */
package onboarding2

import app.timeentry2.TimeEntry

sealed class OnboardingWidgetState(
    open val completed: Boolean,
) {
    data class FirstTimeEntry(override val completed: Boolean) : OnboardingWidgetState(completed)
    data class AddWidget(override val completed: Boolean) : OnboardingWidgetState(completed)
    data class ConnectCalendar(override val completed: Boolean) : OnboardingWidgetState(completed)

    data class AssignProject(
        override val completed: Boolean,
        val targetTimeEntries: List<TimeEntry>?,
    ) : OnboardingWidgetState(completed)

    data class EnableNotifications(override val completed: Boolean) : OnboardingWidgetState(completed)
}
