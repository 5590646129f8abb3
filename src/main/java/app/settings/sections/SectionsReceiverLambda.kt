/*
 * Builds the calendar settings list and two action-callback helpers. The list starts with the
 * calendar-access row, followed by a heading and an account section for each external calendar
 * integration. Device calendars, grouped by account, are added only when both the system calendar
 * permission and the user's integration preference are on. Sync status is pooled across all
 * external calendars, so one syncing calendar locks every external toggle.
 */
package app.settings.sections

import addedit.goal.AddEditGoalAction
import app.calendar.action.CalendarDayAction
import app.reminder.ui.AddEditGoalViewModel
import app.settings.SettingsListItem
import app.settings.SettingsSectionProvider
import app.settings.SettingsState
import app.timeentry2.SettingsDestination.AllowCalendarAccess
import app.timeentry2.SettingsDestination.Calendar
import app.timeentry2.SettingsDestination.ExternalCalendar
import app.timeentry2.SyncStatus
import app.util.capitalizeFirstLetter
import calendar.slide.CalendarDayViewModel
import ui.text.UiText

fun SettingsSectionProvider.calendarSections(state: SettingsState): List<SettingsListItem> {
    // Asked of the permission service on every call instead of read from state.
    val isSystemPermissionEnabled = permissionCheckerService.hasCalendarPermission()
    // Both must hold. With the permission missing, the preference alone does not add device
    // calendars.
    val isCalendarIntegrationEnabled =
        isSystemPermissionEnabled && state.userPreferences.calendarIntegrationEnabled

    val externalCalendarSections = run {
        val externalCalendars = state.externalCalendars.values
        // Computed over all external calendars, not per account. If any one is syncing, every
        // external calendar row is built disabled and every account section reports SyncingStatus.
        val isRefreshing = externalCalendars.any { it.syncStatus is SyncStatus.SyncingStatus }
        val groups = externalCalendars.groupBy { it.calendarIntegrationId }
        // A group whose integration id has no entry in externalCalendarIntegrations is dropped.
        // Each remaining group yields a heading and a content section, and flatten joins them into
        // one list.
        groups.mapNotNull { (integrationId, calendars) ->
            val calendarAccount = state.externalCalendarIntegrations[integrationId] ?: return@mapNotNull null

            listOf(
                SettingsListItem.HeadingItem(
                    title = UiText.Resource(R.string.external_calendar_sources_title, listOf(calendarAccount.provider)),
                    description = UiText.Resource(
                        2132017562,
                        listOf(capitalizeFirstLetter(calendarAccount.provider, true))
                    )
                ),
                SettingsListItem.ContentItem(
                    title = UiText.Plain(calendarAccount.email),
                    item = calendars.map { ExternalCalendar(it.name, it.serverId, it.selected, !isRefreshing) },
                    syncStatus = if (isRefreshing) SyncStatus.SyncingStatus else SyncStatus.InSync
                )
            )
        }.flatten()
    }

    val calendarAccessSection = SettingsListItem.ContentItem(
        title = UiText.Empty,
        item = listOf(AllowCalendarAccess)
    )

    // External calendar sections are included in both branches, because they do not depend on the
    // device permission or preference.
    val sections = if (!isCalendarIntegrationEnabled)
        listOf(calendarAccessSection) + externalCalendarSections
    else {
        val calendarsAndSelection = state.calendars.values
        val calendarIds = state.userPreferences.calendarIds
        // Selection comes from the stored calendar ids. A stored id with no matching calendar
        // selects nothing.
        val selectedCalendars = calendarsAndSelection.filter { calendarIds.contains(it.id) }

        val deviceCalendarSectionTitle = SettingsListItem.HeadingItem(
            title = UiText.Resource(2132018203),
            description = UiText.Resource(2132018204)
        )

        // Builds one section per account name, titled with that name, so calendars under the same
        // account share one section.
        val allDeviceCalendars = calendarsAndSelection.groupBy { it.accountName }.map {
            SettingsListItem.ContentItem(
                title = UiText.Plain(it.key),
                item = it.value.map {
                    Calendar(
                        it.name,
                        it.id,
                        selectedCalendars.contains(it)
                    )
                },
            )
        }

        // Final order: access row, external accounts, device heading, then device account
        // sections.
        listOf(calendarAccessSection) + externalCalendarSections +
            (listOf(deviceCalendarSectionTitle) + allDeviceCalendars)
    }

    return sections
}

/**
 * Both helpers return bound send references, so callers hold a plain callback rather than the view
 * model.
 */
fun calendarDayActionSender(viewModel: CalendarDayViewModel): (CalendarDayAction) -> Unit = viewModel::send

fun addEditGoalActionSender(viewModel: AddEditGoalViewModel): (AddEditGoalAction) -> Unit = viewModel::send
