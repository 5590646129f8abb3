/*
 * Converts between the app state and the state the loading rules work on. On the way out, loadable
 * maps become lists, with a shared marker list standing for collections not loaded yet. On the way
 * back, each list is rebuilt into a map by id, unless it is that marker or equals the app's
 * current values; then the app's value is returned by reference, so an untouched collection comes
 * back identical.
 */
package com.weltera.domain.mappings

import app.action.AppAction
import app.action.AppState
import app.destination.Destination
import com.weltera.domain.loading.LoadingAction
import com.weltera.domain.loading.LoadingState
import com.weltera.models.navigation.Route
import loadable.Loadable
import preferences.preferencesOrDefault

/**
 * The loading rules see the app's maps as plain collections; what is not loaded yet reads as
 * empty, and missing preferences read as the defaults.
 */
fun mapAppStateToLoadingState(appState: AppState): LoadingState = with(appState) {
    // Time entries and favorites keep their loading status as Loadable collections instead of the
    // marker. Calendar events, external integrations, external events and subscriptions are plain
    // maps in the app state and become plain lists.
    LoadingState(
        user = user,
        organizations = organizations.loadedValuesOrNotLoaded(),
        workspaces = workspaces.loadedValuesOrNotLoaded(),
        projects = projects.loadedValuesOrNotLoaded(),
        clients = clients.loadedValuesOrNotLoaded(),
        tags = tags.loadedValuesOrNotLoaded(),
        tasks = tasks.loadedValuesOrNotLoaded(),
        timeEntries = timeEntries.toLoadedValues(),
        suggestions = suggestions,
        calendars = calendars.loadedValuesOrNotLoaded(),
        calendarEvents = calendarEvents.values.toList(),
        activeOnboardingHints = loadedActiveOnboardingHints.toOnboardingHints(),
        userPreferences = userPreferences.preferencesOrDefault(),
        ratingViewDisplayState = ratingViewDisplayState,
        backStack = backStack.toShownRoutes(),
        externalCalendarIntegrations = externalCalendarIntegrations.values.toList(),
        externalCalendars = externalCalendars.loadedValuesOrNotLoaded(),
        externalCalendarEvents = externalCalendarEvents.values.toList(),
        isConnectedToNetwork = appStatusState.isConnectedToNetwork,
        featureUsageEventToEmit = featureUsageEventToEmit,
        organizationsSubscriptions = organizationsSubscriptions.values.toList(),
        toastMessageToShow = toastMessageToShow,
        appStatusState = appStatusState,
        pomodoroInfo = pomodoroInfo,
        favorites = favorites.toLoadedValues()
    )
}

/**
 * The loaded collections go back into the app's maps, by their ids. A collection the loading
 * rules left as it was keeps the app's value as it was, so nothing not yet loaded reads as loaded.
 */
fun mapLoadingStateToAppState(appState: AppState, loadingState: LoadingState): AppState = with(loadingState) {
    // Preferences example: with Uninitialized preferences and a loaded user, rules that return the
    // defaults unchanged still give Loaded(defaults); with no loaded user, the same result keeps
    // Uninitialized. The back stack is compared with toShownRoutes first. toRoutes reads a stack
    // holding a screen without a route as empty, so the merge alone would rebuild the stack from
    // routes and lose that screen. Plain lists are keyed with associateBy, where a later item wins
    // on a duplicate id. The network flag is written over the returned app status.
    appState.copy(
        user = user,
        organizations = organizations.toLoadedMap(appState.organizations) { it.id },
        workspaces = workspaces.toLoadedMap(appState.workspaces) { it.id },
        projects = projects.toLoadedMap(appState.projects) { it.id },
        clients = clients.toLoadedMap(appState.clients) { it.id },
        tags = tags.toLoadedMap(appState.tags) { it.id },
        tasks = tasks.toLoadedMap(appState.tasks) { it.id },
        timeEntries = timeEntries.toLoadedMap(appState.timeEntries) { it.id },
        suggestions = suggestions,
        calendars = calendars.toLoadedMap(appState.calendars) { it.id },
        calendarEvents = calendarEvents.associateBy { it.id },
        loadedActiveOnboardingHints = activeOnboardingHints.toAnalyticsEvents(appState.loadedActiveOnboardingHints),
        // Preferences load once a user is loaded; from then on the defaults count as loaded too.
        userPreferences =
            if (userPreferences == appState.userPreferences.preferencesOrDefault() && (appState.userPreferences is Loadable.Loaded || user !is Loadable.Loaded)) appState.userPreferences
            else Loadable.Loaded(userPreferences),
        ratingViewDisplayState = ratingViewDisplayState,
        backStack = if (backStack == appState.backStack.toShownRoutes()) appState.backStack else backStack.toDestinations(appState.backStack),
        externalCalendarIntegrations = externalCalendarIntegrations.associateBy { it.calendarIntegrationId },
        externalCalendars = externalCalendars.toLoadedMap(appState.externalCalendars) { it.serverId },
        externalCalendarEvents = externalCalendarEvents.associateBy { it.serverId },
        featureUsageEventToEmit = featureUsageEventToEmit,
        organizationsSubscriptions = organizationsSubscriptions.associateBy { it.organizationId },
        toastMessageToShow = toastMessageToShow,
        appStatusState = appStatusState.copy(isConnectedToNetwork = isConnectedToNetwork),
        pomodoroInfo = pomodoroInfo,
        favorites = favorites.toLoadedMap(appState.favorites) { it.id }
    )
}

/**
 * The loading rules ask only whether a screen is shown (a user reload keeps the shown ones), so the
 * back stack reads as the routes of the destinations that have one: a stack with a screen that has
 * none (the pomodoro breaks page, Health Connect's settings, their pickers) does not read as empty.
 */
private fun List<Destination>.toShownRoutes(): List<Route> = mapNotNull { it.toRoute() }

fun mapLoadingActionToAppAction(loadingAction: LoadingAction): AppAction =
    AppAction.Loading(loadingAction)

/**
 * Keeps the loading status and turns only a loaded map into the list of its values. An error
 * carries the same exception.
 */
private fun <K, V> Loadable<Map<K, V>>.toLoadedValues(): Loadable<Collection<V>> =
    when (this) {
        is Loadable.Loaded -> Loadable.Loaded(value.values.toList())
        is Loadable.Error -> Loadable.Error(exception)
        Loadable.Loading -> Loadable.Loading
        Loadable.Uninitialized -> Loadable.Uninitialized
    }

/**
 * What a collection not loaded yet reads as: an empty list that no loaded collection is, so that a
 * loaded empty one still reads as loaded.
 */
private val notLoaded: List<Nothing> = ArrayList(0)

/**
 * Every status other than loaded, an error included, returns the same marker instance, which
 * toLoadedMap recognises by identity. A Loaded empty map gives a different empty list and so still
 * counts as loaded.
 */
private fun <K, V> Loadable<Map<K, V>>.loadedValuesOrNotLoaded(): List<V> =
    if (this is Loadable.Loaded) value.values.toList() else notLoaded

/**
 * Example: app tags are not loaded and the rules leave the list untouched, so it is still the
 * marker and the app keeps its status. A returned list equal to the app's values in the same order
 * keeps the previous Loaded map. A list that differs, even only in order, is rebuilt by id.
 */
private fun <K, V> Collection<V>.toLoadedMap(previous: Loadable<Map<K, V>>, key: (V) -> K): Loadable<Map<K, V>> =
    if (this === notLoaded || (previous is Loadable.Loaded && toList() == previous.value.values.toList())) previous
    else Loadable.Loaded(associateBy(key))

/**
 * Same rule for collections that carry a status: a status other than loaded is taken from the
 * rules and replaces the app's, while a loaded list equal in order to the app's values keeps the
 * previous map.
 */
private fun <K, V> Loadable<Collection<V>>.toLoadedMap(previous: Loadable<Map<K, V>>, key: (V) -> K): Loadable<Map<K, V>> =
    when (this) {
        is Loadable.Loaded ->
            if (previous is Loadable.Loaded && value.toList() == previous.value.values.toList()) previous
            else Loadable.Loaded(value.associateBy(key))
        is Loadable.Error -> Loadable.Error(exception)
        Loadable.Loading -> Loadable.Loading
        Loadable.Uninitialized -> Loadable.Uninitialized
    }
