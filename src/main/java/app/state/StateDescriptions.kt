/*
 * Turns each DataState into a one-line text naming what was loaded and, for collections, how many
 * items. Loadable results are spelled out by status: uninitialized, loading, the exception on
 * error, or the item count once loaded. Users, user preferences and the pomodoro's editable entry
 * are shown only by class name, not by content. Teams are listed entry by entry through
 * MappingLambda(0), joined with joinToString's default ", " separator.
 */
package app.state

import app.timeentry2.EditableTimeEntry
import app.timeentry2.User
import loadable.Loadable

/**
 * The when is an expression with no else branch, so it must cover every DataState subtype; adding
 * a subtype fails to compile until a branch is added here.
 */
internal fun DataState.describeState(): String = when (val state = this) {
    is DataState.WorkspacesLoaded -> when(state.workspaces) {
        // Uninitialized and Loading are matched as single values by equality, while Error and
        // Loaded are matched with is-checks because they carry an exception or a value.
        Loadable.Uninitialized -> "workspaces Uninitialized"
        // Only the list size of a Loaded value is read, so the element type in the cast does not
        // matter; 4 workspaces give "Loaded 4 workspaces".
        Loadable.Loading -> "workspaces loading in progress..."
        is Loadable.Error -> "workspaces loading failed ${(state.workspaces as Loadable.Error).exception}"
        is Loadable.Loaded -> "Loaded ${(state.workspaces as Loadable.Loaded<List<*>>).value.size} workspaces"
    }
    is DataState.TimeEntriesLoaded -> when(state.timeEntries) {
        // Time entries use the same four-status pattern; an Error shows its exception through its
        // toString in the string template.
        Loadable.Uninitialized -> "Time Entries Uninitialized"
        // The single-line branches for projects, clients, tags, tasks, calendars and suggestions
        // read value?.size instead, so a Loadable without a value prints "null", as in "Loaded
        // null projects".
        Loadable.Loading -> "Time Entries loading in progress..."
        is Loadable.Error -> "Time entries loading failed ${(state.timeEntries as Loadable.Error).exception}"
        is Loadable.Loaded -> "Loaded ${(state.timeEntries as Loadable.Loaded<List<*>>).value.size} Time Entries"
    }
    is DataState.ProjectsLoaded -> "Loaded ${state.projects.value?.size} projects"
    is DataState.ClientsLoaded -> "Loaded ${state.clients.value?.size} clients"
    is DataState.TagsLoaded -> "Loaded ${state.tags.value?.size} tags"
    is DataState.TasksLoaded -> "Loaded ${state.tasks.value?.size} tasks"

    is DataState.UserPreferencesLoaded -> "Loaded Anon[${Loadable::class.simpleName}]"
    is DataState.UserLoaded -> "Loaded Anon[${User::class.simpleName}]"
    is DataState.TeamLoaded -> "Loaded team: ${state.teams.entries.joinToString(transform = MappingLambda(0) as (Map.Entry<*, *>) -> CharSequence)}"

    is DataState.CalendarsLoaded -> "Loaded ${state.calendars.value?.size} calendars"
    is DataState.CalendarEventsLoaded -> "Loaded ${state.calendarEvents.size} calendar events"
    is DataState.SuggestionsLoaded -> "Loaded ${state.suggestions.value?.size} suggestions"
    is DataState.OmissionSuggestionsLoaded -> "Loaded ${state.omissionSuggestions.value?.size} retro suggestions"

    is DataState.ActiveHintsLoaded -> "Loaded active hints: ${state.activeOnboardingHints}"
    is DataState.RatingViewDisplayStateLoaded -> "Loaded Rating view display state: ${state.ratingViewDisplayState}"
    is DataState.ExternalCalendarIntegrationsLoaded -> "Loaded ${state.integrations.size} external calendar integrations"
    is DataState.ExternalCalendarsLoaded -> "Loaded ${state.calendars.value?.size} external calendars"
    is DataState.ExternalCalendarEventsLoaded -> "Loaded ${state.calendarEvents.size} external calendar events"
    is DataState.ConnectionStateLoaded -> "Loaded connection state isConnected: ${state.isConnected}"
    is DataState.FeatureUsageEventLoaded -> "Loaded feature usage event ${state.featureUsageEvent}"
    is DataState.OrganizationsLoaded -> "Loaded ${state.organizations.size} Organizations"
    is DataState.OrganizationsSubscriptionsLoaded -> "Loaded ${state.subscriptions.size} Organizations Subscriptions"
    is DataState.ToastMessageLoaded -> "Loaded ${state.message} toast message"
    is DataState.ApiStatusLoaded -> "Loaded ${state.apiStatus} api status"
    is DataState.LastSyncAttemptTimestampLoaded -> "Loaded last sync attempt time: ${state.lastSyncAttemptTimestamp}"
    is DataState.PomodoroInfoLoaded -> when(val pomodoroInfo = state.pomodoroInfo) {
        // The editable time entry is shown only by its class name
        is Loadable.Loaded -> "Loaded Loaded(focusTimeEntryId=${pomodoroInfo.value.focusTimeEntryId}, " +
            "editableTimeEntry=Anon[${EditableTimeEntry::class.simpleName}], " +
            "breakTimeEntryId=${pomodoroInfo.value.breakTimeEntryId}) Pomodoro info"
        else -> "Loaded ${pomodoroInfo} Pomodoro info"
    }
    is DataState.FavoritesLoaded -> when(state.favorites) {
        // The favorites and goals texts for Uninitialized end in a trailing space, so any exact
        // match against these strings must include it.
        Loadable.Uninitialized -> "Favorites Uninitialized "
        // Unlike workspaces and time entries, the favorites and goals loading texts have no
        // trailing ellipsis.
        Loadable.Loading -> "Favorites loading in progress"
        is Loadable.Error -> "Favorites loading failed ${(state.favorites as Loadable.Error).exception}"
        is Loadable.Loaded -> "Loaded ${(state.favorites as Loadable.Loaded<List<*>>).value.size} favorites"
    }
    is DataState.GoalsLoaded -> when(state.goals) {
        // Goals follow the favorites pattern; 2 loaded goals give "Loaded 2 goals", and an Error
        // prints "Goals loading failed " followed by the exception.
        Loadable.Uninitialized -> "Goals Uninitialized "
        Loadable.Loading -> "Goals loading in progress"
        is Loadable.Error -> "Goals loading failed ${(state.goals as Loadable.Error).exception}"
        is Loadable.Loaded -> "Loaded ${(state.goals as Loadable.Loaded<List<*>>).value.size} goals"
    }
    is DataState.FeatureConfigLoaded -> "Feature config loaded: ${state.featureConfig}"
    is DataState.HealthConnectInfoLoaded -> "Loaded ${state.healthConnectInfo} healthConnectInfo"
    is DataState.RootTabPreferencesLoaded -> "Loaded ${state.userRootRoutePreferences} root tab preferences"
    is DataState.RawFeatureUsageLoaded -> "Loaded ${state.featureUsageTrackData.size} raw usage data"
    is DataState.TimeEntryInvitationsLoaded -> when(state.timeEntryInvitations) {
        // Time entry invitations follow the same pattern as time entries, including the ellipsis
        // on the loading text.
        Loadable.Uninitialized -> "Time Entry Invitations Uninitialized"
        Loadable.Loading -> "Time Entry Invitations loading in progress..."
        is Loadable.Error -> "Time Entry Invitations loading failed ${(state.timeEntryInvitations as Loadable.Error).exception}"
        is Loadable.Loaded -> "Loaded ${(state.timeEntryInvitations as Loadable.Loaded<List<*>>).value.size} Time Entry Invitations"
    }
    is DataState.AccountBlankStatusLoaded -> "Loaded account blank status: ${state.accountWasBlank}"
    is DataState.GettingStartedStatusLoaded -> "Loaded getting started status: ${state.isDone}"
}
