/*
 * Decides whether each onboarding hint should be displayed, given one snapshot of app state in the
 * parameters. The extension checks the hint in an exhaustive when. Each branch is an && chain over
 * seen and active hints, the back stack, the navigation and onboarding history, and the time
 * entries. Some branches call shouldBeShown on other hints, which orders the hints: TapToStopTimer
 * waits on TapRunningTimeEntry, SwitchToPomodoro waits on AddTimeEntriesManually, and the Calendar
 * badge waits on the timer tooltips and the Reports badge. None of these calls leads back to the
 * hint that made it, so evaluation ends.
 */
package com.weltera.onboarding.domain

import loadable.Loadable
import com.weltera.common.feature.navigation.backStackOf
import com.weltera.common.feature.timeentry.extensions.runningTimeEntryOrNull
import com.weltera.models.domain.OnboardingHint
import com.weltera.models.navigation.Route

/**
 * Every branch except the billable-hours one first checks the hint against seenHints, and && stops
 * at the first false check.
 */
fun OnboardingHint.shouldBeShown(params: OnboardingHintVisibilityParameters): Boolean =
    when (val hint = this) {
        OnboardingHint.Tooltip.TapToStartTimer -> {
            // Shown when entries exist but none is running, no onboarding entry was made and stop
            // was never tapped, with the back stack exactly equal to backStackOf(Route.Timer).
            params.seenHints.contains(hint).not() &&
                params.onboardingHistory.onboardingTimeEntryWasCreated.not() &&
                params.onboardingHistory.stopButtonWasTappedBefore.not() &&
                params.timeEntries.runningTimeEntryOrNull() == null &&
                params.timeEntries.values.isNotEmpty() &&
                params.backStack == backStackOf(Route.Timer) &&
                params.isOnPomodoroPage.not()
        }
        OnboardingHint.Tooltip.TapRunningTimeEntry -> {
            // A size of 1 together with a running entry means the only entry is the running one.
            params.seenHints.contains(hint).not() &&
                params.onboardingHistory.onboardingTimeEntryWasCreated &&
                params.timeEntries.size == 1 &&
                params.timeEntries.runningTimeEntryOrNull() != null &&
                params.backStack == backStackOf(Route.Timer) &&
                params.isOnPomodoroPage.not()
        }
        OnboardingHint.Tooltip.TapToAddProjectChip -> {
            // The add and change project-chip tooltips exclude each other, so once either is seen
            // neither shows again. An empty back stack gives null from lastOrNull, and the is
            // check then fails.
            params.seenHints.contains(hint).not() &&
                params.seenHints.contains(OnboardingHint.Tooltip.TapToChangeProjectChip).not() &&
                params.navigationHistory.contains(Route.StartEdit::class.java).not() &&
                params.backStack.lastOrNull().let { it is Route.StartEdit && it.parameter.projectId == null }
        }
        OnboardingHint.Tooltip.TapToChangeProjectChip -> {
            params.seenHints.contains(hint).not() &&
                params.seenHints.contains(OnboardingHint.Tooltip.TapToAddProjectChip).not() &&
                params.navigationHistory.contains(Route.StartEdit::class.java).not() &&
                params.backStack.lastOrNull().let { it is Route.StartEdit && it.parameter.projectId != null }
        }
        OnboardingHint.Tooltip.TapToStopTimer -> {
            // Only considered once TapRunningTimeEntry no longer qualifies, so the two timer
            // tooltips are never due together.
            OnboardingHint.Tooltip.TapRunningTimeEntry.shouldBeShown(params).not() &&
                params.seenHints.contains(hint).not() &&
                params.onboardingHistory.stopButtonWasTappedBefore.not() &&
                params.onboardingHistory.startEditViewWasVisitedJustOnce &&
                params.navigationHistory.contains(Route.StartEdit::class.java) &&
                params.timeEntries.runningTimeEntryOrNull() != null &&
                params.backStack == backStackOf(Route.Timer) &&
                params.isOnPomodoroPage.not()
        }
        OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry ->
            params.seenHints.contains(OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry).not() &&
                params.timeEntries.values.isNotEmpty() &&
                params.timeEntries.runningTimeEntryOrNull() == null &&
                params.onboardingHistory.stopButtonWasTappedBefore &&
                params.onboardingHistory.onlyOneTimeEntryWasStoppedSoFar &&
                params.backStack == backStackOf(Route.Timer)
        OnboardingHint.Tooltip.AddTimeEntriesManually ->
            params.seenHints.contains(hint).not() &&
                params.seenHints.contains(OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry) &&
                params.backStack == backStackOf(Route.Timer) &&
                params.onboardingHistory.wasManualModeUsedBefore.not() &&
                params.isOnPomodoroPage.not()
        OnboardingHint.Tooltip.SwitchToPomodoro ->
            params.seenHints.contains(hint).not() &&
                params.seenHints.contains(OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry) &&
                params.activeHints.contains(OnboardingHint.Tooltip.AddTimeEntriesManually).not() &&
                OnboardingHint.Tooltip.AddTimeEntriesManually.shouldBeShown(params).not() &&
                params.backStack == backStackOf(Route.Timer) &&
                params.onboardingHistory.wasPomodoroPageVisitedBefore.not() &&
                params.isOnPomodoroPage.not()
        OnboardingHint.Tooltip.ChangeDateRange ->
            params.seenHints.contains(hint).not() &&
                params.reportsData is Loadable.Loaded &&
                params.reportsData.value.groupedChartSegments.isEmpty() &&
                params.backStack == backStackOf(Route.Timer, Route.Reports)
        OnboardingHint.Tooltip.TimeEntryInTheCalendar ->
            params.seenHints.contains(hint).not() &&
                params.timeEntries.values.any { it.startTime.toLocalDate() == params.date } &&
                params.navigationHistory.contains(Route.TorveRio::class.java).not() &&
                params.backStack == backStackOf(Route.Timer, Route.Calendar)
        OnboardingHint.Badge.Calendar -> {
            // The Calendar and Reports badges block each other through activeHints. This badge
            // also stays hidden while any hint in isGoingThroughOtherOnboarding is due.
            params.seenHints.contains(hint).not() &&
                params.activeHints.contains(OnboardingHint.Badge.Reports).not() &&
                params.backStack.lastOrNull().let { route -> route == Route.Timer || route == Route.Reports } &&
                params.navigationHistory.contains(Route.Calendar::class.java).not() &&
                params.timeEntries.values.any { it.startTime.toLocalDate() == params.date } &&
                isGoingThroughOtherOnboarding(params).not()
        }
        OnboardingHint.Badge.Reports -> {
            // Unlike the Calendar badge, this one requires the first-entry tooltip to have been
            // seen.
            params.seenHints.contains(hint).not() &&
                params.activeHints.contains(OnboardingHint.Badge.Calendar).not() &&
                params.seenHints.contains(OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry) &&
                params.backStack.lastOrNull().let { route -> route == Route.Timer || route == Route.Calendar }
        }
        // These two tooltips are never shown by these rules.
        OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans,
        OnboardingHint.Tooltip.ControlPanelBillableHoursAvailableOnOtherPlans -> false
    }

/**
 * Returns true as soon as one of the four hints would show. It runs shouldBeShown for each hint in
 * order, so the cost includes their own nested calls.
 */
private fun isGoingThroughOtherOnboarding(params: OnboardingHintVisibilityParameters): Boolean {
    return setOf(
        OnboardingHint.Tooltip.TapRunningTimeEntry,
        OnboardingHint.Tooltip.TapToStopTimer,
        OnboardingHint.Tooltip.TapToStartTimer,
        OnboardingHint.Badge.Reports,
    ).any { it.shouldBeShown(params) }
}
