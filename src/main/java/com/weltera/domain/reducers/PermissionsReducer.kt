/*
 * Updates the permission fields of the app state and never asks for effects. Request counts arrive
 * as a map keyed by Permission. They are merged into permissionsState and also copied into the
 * per-permission count fields. Grant results set the matching WasGranted flag. Every other action
 * leaves the state untouched.
 */
package com.weltera.domain.reducers

import app.action.AppAction
import app.action.AppState
import app.timeentry2.Permission
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import javax.inject.Inject

/**
 * Keeps the runtime permission grants and the number of times each permission was requested.
 */
class PermissionsReducer @Inject constructor() : Reducer<AppState, AppAction> {
    override fun reduce(state: Mutable<AppState>, action: AppAction): List<Effect<AppAction>> =
        when (action) {
            is AppAction.SetPermissionRequestsCount -> state.mutateWithoutEffects {
                // Map plus map keeps every existing key and lets the action's entries win, so
                // Calendar 2 in the state and Calendar 3 in the action gives 3. A permission
                // missing from the action keeps its old count, both in the map and in its field.
                copy(
                    permissionsState = permissionsState + action.permissionCounts,
                    calendarPermissionRequestsCount = action.permissionCounts[Permission.Calendar] ?: calendarPermissionRequestsCount,
                    notificationPermissionRequestCount = action.permissionCounts[Permission.Notification] ?: notificationPermissionRequestCount,
                    scheduleExactAlarmsPermissionRequestCount = action.permissionCounts[Permission.ScheduleExactAlarms]
                        ?: scheduleExactAlarmsPermissionRequestCount,
                )
            }
            is AppAction.PermissionResult -> state.mutateWithoutEffects {
                when (action.permission) {
                    Permission.Calendar -> copy(calendarPermissionWasGranted = action.granted)
                    Permission.Notification -> copy(notificationPermissionWasGranted = action.granted)
                    Permission.ScheduleExactAlarms -> copy(scheduleExactAlarmsPermissionWasGranted = action.granted)
                    // Camera has no grant flag in this state, so its result is dropped and the
                    // state is returned unchanged.
                    Permission.Camera -> this
                }
            }
            is AppAction.CalendarPermissionStateRead -> state.mutateWithoutEffects {
                copy(calendarPermissionWasGranted = action.granted)
            }
            is AppAction.SetCalendarPermissionRequestsCount -> state.mutateWithoutEffects {
                // The count goes both to the field and to permissionsState, so the map and the
                // field hold the same Calendar value afterwards.
                copy(
                    calendarPermissionRequestsCount = action.count,
                    permissionsState = permissionsState + (Permission.Calendar to action.count),
                )
            }
            else -> noEffect()
        }
}
