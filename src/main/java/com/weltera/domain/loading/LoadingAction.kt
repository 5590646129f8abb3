package com.weltera.domain.loading

import loadable.Loadable

/**
 * Builds a one-line debug string for each loading action. Collections are reduced to counts, and
 * user, preferences and the Pomodoro editable entry go through anonymized(), so personal data
 * stays out of the string. The when has no else branch, so adding a LoadingAction subtype requires
 * a branch here or it will not compile. For suggestions, a null result from suggestions() prints
 * "Loaded null suggestions" rather than a count.
 */
fun LoadingAction.formatForDebug(): String =
    when (this) {
        is LoadingAction.WorkspacesLoaded ->
            "Loaded ${workspaces.count()} Workspaces"
        is LoadingAction.TimeEntriesLoaded -> when (timeEntries) {
            is Loadable.Loaded ->
                "Loaded ${timeEntries().size} Time Entries"
            is Loadable.Error ->
                "Time entries loading failed ${timeEntries.exception}"
            is Loadable.Loading ->
                "Time Entries loading in progress..."
            is Loadable.Uninitialized ->
                "Time Entries Uninitialized"
        }
        is LoadingAction.ProjectsLoaded ->
            "Loaded ${projects.count()} projects"
        is LoadingAction.ClientsLoaded ->
            "Loaded ${clients.count()} clients"
        is LoadingAction.TagsLoaded ->
            "Loaded ${tags.count()} tags"
        is LoadingAction.TasksLoaded ->
            "Loaded ${tasks.count()} tasks"
        is LoadingAction.UserPreferencesLoaded ->
            "Loaded ${userPreferences.anonymized()}"
        is LoadingAction.UserLoaded ->
            "Loaded ${user.anonymized()}"
        is LoadingAction.CalendarsLoaded ->
            "Loaded ${calendars.count()} calendars"
        is LoadingAction.CalendarEventsLoaded ->
            "Loaded ${calendarEvents.count()} calendar events"
        is LoadingAction.SuggestionsLoaded ->
            "Loaded ${suggestions()?.size} suggestions"
        is LoadingAction.ActiveHintsLoaded ->
            "Loaded $activeOnboardingHints"
        is LoadingAction.RatingViewDisplayStateLoaded ->
            "Loaded Rating view display state: $ratingViewDisplayState"
        is LoadingAction.ExternalCalendarIntegrationsLoaded ->
            "Loaded ${integrations.count()} external calendar integrations"
        is LoadingAction.ExternalCalendarsLoaded ->
            "Loaded ${calendars.count()} external calendars"
        is LoadingAction.ExternalCalendarEventsLoaded ->
            "Loaded ${calendarEvents.count()} external calendar events"
        is LoadingAction.ConnectionStateLoaded ->
            "Loaded connection state isConnected: $isConnected"
        is LoadingAction.FeatureUsageEventLoaded ->
            "Loaded feature usage event $featureUsageEvent"
        is LoadingAction.OrganizationsLoaded ->
            "Loaded ${organizations.count()} Organizations"
        is LoadingAction.OrganizationsSubscriptionsLoaded ->
            "Loaded ${subscriptions.count()} Organizations Subscriptions"
        is LoadingAction.ToastMessageLoaded ->
            "Loaded $message toast message"
        is LoadingAction.ApiStatusLoaded ->
            "Loaded $apiStatus api status"
        is LoadingAction.LastSyncAttemptTimestampLoaded ->
            "Loaded last sync attempt time: $lastSyncAttemptTimestamp"
        is LoadingAction.PomodoroInfoLoaded -> {
            // Only the editable time entry is hidden; the rest of the loaded info is printed as is
            val pomodoroInfoDescription = when (pomodoroInfo) {
                is Loadable.Loaded -> {
                    // Fields are written out by hand instead of using the info's toString(), so
                    // that only editableTimeEntry is anonymized. Any field added to the Pomodoro
                    // info will not appear in this string until it is listed here.
                    val info = pomodoroInfo.value
                    "Loaded(focusTimeEntryId=${info.focusTimeEntryId}, " +
                        "editableTimeEntry=${info.editableTimeEntry.anonymized()}, " +
                        "breakStartTime=${info.breakStartTime})"
                }
                else -> pomodoroInfo.toString()
            }
            "Loaded $pomodoroInfoDescription Pomodoro info"
        }
    }
