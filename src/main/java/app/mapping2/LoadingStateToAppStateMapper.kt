/*
 * Builds a new AppState from an existing AppState and a LoadingState in one copy call, with no
 * shared state and no required call order. Values such as settings and statuses pass through as
 * they are. Each collection becomes a map keyed by a field chosen for its type, through
 * withAssociatedBy or, for a few, the standard associateBy.
 */
package app.mapping2

import app.action.AppState
import app.state.LoadingState

// Copies the loaded data into the app state, indexing each collection by its key.
internal object LoadingStateToAppStateMapper : (AppState, LoadingState) -> AppState {
    /**
     * Any AppState property not named here keeps its value from appState, and every named one
     * comes from loadingState. appStatus is merged instead: loadingState.appStatus is kept, but
     * its isReady is replaced by loadingState.isReady, so an appStatus holding isReady = false
     * alongside isReady = true yields true.
     */
    override fun invoke(appState: AppState, loadingState: LoadingState): AppState =
        appState.copy(
            user = loadingState.user,
            userPreferences = loadingState.userPreferences,
            organizations =
                loadingState.organizations.withAssociatedBy { it.organizationId },
            workspaces =
                loadingState.workspaces.withAssociatedBy { it.id },
            projects =
                loadingState.projects.withAssociatedBy { it.id },
            tasks =
                loadingState.tasks.withAssociatedBy { it.localId },
            clients =
                loadingState.clients.withAssociatedBy { it.id },
            tags =
                loadingState.tags.withAssociatedBy { it.localId },
            timeEntries =
                loadingState.timeEntries.withAssociatedBy { it.localId },
            favorites =
                loadingState.favorites.withAssociatedBy {
                    // Favorites are keyed by id, while tasks, tags and time entries use localId.
                    it.id
                },
            goals =
                loadingState.goals.withAssociatedBy { it.id },
            omissionSuggestions =
                loadingState.omissionSuggestions.withAssociatedBy { it.id },
            timeEntryInvitations = loadingState.timeEntryInvitations,
            loadedActiveOnboardingHints = loadingState.activeOnboardingHints,
            backStack = loadingState.backStack,
            lastSyncResult = loadingState.lastSyncResult,
            calendarEvents = loadingState.calendarEvents.associateBy {
                // The standard associateBy keeps the last element for a repeated key and keeps
                // keys in first-seen order. Two events sharing localId L leave one entry for L
                // that holds the later event. The other associateBy calls here follow the same
                // rule.
                it.localId
            },
            calendars =
                loadingState.calendars.withAssociatedBy { it.id },
            toastMessageToShow = loadingState.toastMessageToShow,
            subscriptionState = loadingState.subscriptionState,
            externalCalendarIntegrations =
                loadingState.externalCalendarIntegrations.associateBy { it.calendarIntegrationId },
            externalCalendars =
                loadingState.externalCalendars.withAssociatedBy { it.serverId },
            externalCalendarEvents =
                loadingState.externalCalendarEvents.associateBy { it.id },
            appStatus = loadingState.appStatus.copy(isReady = loadingState.isReady),
            featureFlags = loadingState.featureFlags,
            calendarPermissions = loadingState.calendarPermissions,
            organizationSubscriptions =
                loadingState.organizationSubscriptions.associateBy { it.organizationId },
            notificationSettings = loadingState.notificationSettings,
            reminderSettings = loadingState.reminderSettings,
            syncStatus = loadingState.syncStatus,
            onboardingState = loadingState.onboardingState,
            widgetState = loadingState.widgetState,
            ratingState = loadingState.ratingState,
            promotionState = loadingState.promotionState,
            timerSettings = loadingState.timerSettings,
            featureUsageTrackData =
                loadingState.featureUsageTrackData.associateBy { it.feature },
            analyticsConsent = loadingState.analyticsConsent,
        )
}
