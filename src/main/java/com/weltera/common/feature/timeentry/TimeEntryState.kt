/*
 * Immutable snapshot of time entries, workspaces and organizations, each looked up by its local
 * id, plus an optional confirmation state and loadable pomodoro info.
 */
package com.weltera.common.feature.timeentry

import loadable.Loadable
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import app.timeentry3.ConfirmationState

/**
 * Only the three maps are required; a new state starts with no confirmation state and pomodoro
 * info marked Uninitialized.
 */
data class TimeEntryState(
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val confirmableTimeEntryAction: ConfirmationState? = null,
    val pomodoroInfo: Loadable<PomodoroInfo> = Loadable.Uninitialized
)
