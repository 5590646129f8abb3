/*
 * Turns an AppState into a LoadingState in one synchronous call, holding no state of its own. Each
 * Loadable collection is checked case by case: a Loaded one is rewrapped around the values of its
 * loaded value, and any other case is handed to mapUnfinished. A few non-Loadable fields also have
 * their values taken, and the rest, among them user, backStack and teamMembers, pass through
 * unchanged. Because it is an object implementing a function type, it can be passed wherever an
 * (AppState) -> LoadingState is expected.
 */
package app.mapping2

import app.action.AppState
import app.state.LoadingState
import loadable.Loadable
import loadable.mapUnfinished

// Loaded maps are reduced to their values; unfinished states keep their loading status.
internal object AppStateLoadingMapper : (AppState) -> LoadingState {
    /**
     * Inside with(appState), bare names such as tags or user resolve to the AppState's properties,
     * so each when subject binding like val tags = tags copies the property into a local that
     * Kotlin can smart-cast to Loadable.Loaded.
     */
    override fun invoke(appState: AppState): LoadingState = with(appState) {
        // Both branches yield a Loadable for the same field, so the when result is stored without
        // further checks; the same pattern repeats for every Loadable field below.
        val finalTags = when (val tags = tags) {
            is Loadable.Loaded -> Loadable.Loaded(tags.value.values)
            else -> tags.mapUnfinished()
        }
        val finalProjects = when (val projects = projects) {
            is Loadable.Loaded -> Loadable.Loaded(projects.value.values)
            else -> projects.mapUnfinished()
        }
        val finalTasks = when (val tasks = tasks) {
            is Loadable.Loaded -> Loadable.Loaded(tasks.value.values)
            else -> tasks.mapUnfinished()
        }
        val finalClients = when (val clients = clients) {
            is Loadable.Loaded -> Loadable.Loaded(clients.value.values)
            else -> clients.mapUnfinished()
        }
        val finalWorkspaces = when (val workspaces = workspaces) {
            is Loadable.Loaded -> Loadable.Loaded(workspaces.value.values)
            else -> workspaces.mapUnfinished()
        }
        val finalTimeEntries = when (val timeEntries = timeEntries) {
            is Loadable.Loaded -> Loadable.Loaded(timeEntries.value.values)
            else -> timeEntries.mapUnfinished()
        }
        val finalFavorites = when (val favorites = favorites) {
            is Loadable.Loaded -> Loadable.Loaded(favorites.value.values)
            else -> favorites.mapUnfinished()
        }
        val finalGoals = when (val goals = goals) {
            is Loadable.Loaded -> Loadable.Loaded(goals.value.values)
            else -> goals.mapUnfinished()
        }
        val finalOmissionSuggestions = when (val omissionSuggestions = omissionSuggestions) {
            is Loadable.Loaded -> Loadable.Loaded(omissionSuggestions.value.values)
            else -> omissionSuggestions.mapUnfinished()
        }
        val finalCalendarsLoadable = when (val calendars = calendars) {
            is Loadable.Loaded -> Loadable.Loaded(calendars.value.values)
            else -> calendars.mapUnfinished()
        }
        // Calendar events and external calendar integrations are not Loadable here, so their
        // values are taken directly with no loading check.
        val calendarEventsFinal = calendarEvents.values
        val externalCalendarIntegrationsFinal = externalCalendarIntegrations.values
        val finalExternalCalendars = when (val externalCalendars = externalCalendars) {
            is Loadable.Loaded -> Loadable.Loaded(externalCalendars.value.values)
            else -> externalCalendars.mapUnfinished()
        }
        val finalExternalCalendarEvents = externalCalendarEvents.values
        // The connection flag is read out of appStatusState, yet appStatusState itself is also
        // passed to LoadingState, so both carry it.
        val isConnected = appStatusState.isConnectedToNetwork
        val finalHealthConnectInfo = healthConnectInfo
        val finalOrganizations = when (val organizations = organizations) {
            is Loadable.Loaded -> Loadable.Loaded(organizations.value.values)
            else -> organizations.mapUnfinished()
        }
        val finalOrganizationsSubscriptions = organizationsSubscriptions.values
        val finalFeatureUsageTrackedData = featureUsageTrackedData.values
        val finalAccountWasBlank = accountWasBlank
        val finalIsGettingStartedDone = isGettingStartedDone
        // Arguments are positional, so this order must follow the LoadingState constructor
        // exactly; moving two arguments of the same type would compile and silently swap fields.
        LoadingState(
            user,
            finalOrganizations,
            finalWorkspaces,
            finalProjects,
            finalClients,
            finalTags,
            finalTasks,
            finalTimeEntries,
            finalFavorites,
            finalGoals,
            finalOmissionSuggestions,
            timeEntryInvitations,
            suggestions,
            finalCalendarsLoadable,
            calendarEventsFinal,
            loadedActiveOnboardingHints,
            userPreferences,
            ratingViewDisplayState,
            backStack,
            externalCalendarIntegrationsFinal,
            finalExternalCalendars,
            finalExternalCalendarEvents,
            isConnected,
            featureUsageEventToEmit,
            finalOrganizationsSubscriptions,
            toastMessageToShow,
            appStatusState,
            featureConfig,
            pomodoroInfo,
            finalHealthConnectInfo,
            rootTabPreference,
            newUserRootTab,
            workspaceRootTabPreference,
            finalFeatureUsageTrackedData,
            finalAccountWasBlank,
            finalIsGettingStartedDone,
            teamMembers,
            userGroups
        )
    }
}
