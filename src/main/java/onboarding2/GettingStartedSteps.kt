/*
 * Lists the eight usage events the tracker depends on; the loader returns Loading until each has
 * an entry in featureUsageData, including the three notification features.
 */
package onboarding2

import app.timeentry2.AppEvent
import app.timeentry2.AppEvent.Action
import app.timeentry2.AppEvent.BillableEvent
import app.timeentry2.AppEvent.FeatureFlag
import app.timeentry2.AppEvent.InstallationEvent

object GettingStartedSteps {
    val steps = listOf<AppEvent>(
        BillableEvent.Created,
        BillableEvent.AssignProject,
        FeatureFlag.PermissionGiven,
        Action.CalendarConnected,
        InstallationEvent.AnyInstalled,
        FeatureFlag.RunningTimerEnabled,
        FeatureFlag.InvitationsEnabled,
        FeatureFlag.IdleTimerEnabled
    )
}
