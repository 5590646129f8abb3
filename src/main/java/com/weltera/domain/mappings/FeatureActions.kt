/*
 * Wraps the actions of the timer, calendar, reports, settings and frozen organization features in
 * their matching app actions so the app store receives them. Each mapping is a single constructor
 * call, with no filtering or translation of the wrapped action.
 */
package com.weltera.domain.mappings

import app.action.AppAction
import app.calendar.UiAction
import app.reports2.ReportEvent
import app.settings.SettingsAction
import app.timer2.Action
import com.weltera.restriction.organization.domain.FrozenOrganizationAction

/**
 * Each feature action reaches the app store wrapped in the app action of its feature.
 */
fun mapTimerActionToAppAction(timerAction: Action): AppAction =
    AppAction.Timer(timerAction)

fun mapCalendarActionToAppAction(calendarAction: UiAction): AppAction =
    AppAction.Calendar(calendarAction)

fun mapReportsActionToAppAction(reportsAction: ReportEvent): AppAction =
    AppAction.Reports(reportsAction)

fun mapSettingsActionToAppAction(settingsAction: SettingsAction): AppAction =
    AppAction.Settings(settingsAction)

fun mapFrozenOrganizationActionToAppAction(frozenOrganizationAction: FrozenOrganizationAction): AppAction =
    AppAction.FrozenOrganization(frozenOrganizationAction)
