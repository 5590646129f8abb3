/*
 * Handles navigation actions by replacing or editing backStack in the app state. Almost every
 * branch only changes state. The exception is a new time entry opened before the user is in the
 * state: it returns an effect that reads the user from the repository. If a user is found, the
 * effect sends back AppAction.EnqueueAction wrapping the original action, and retryWithLoadedUser
 * then reduces that action once more. Deep links are routed first by scheme, then by whether they
 * carry a time entry id, and then by their URI with the query and fragment removed.
 */
package com.weltera.domain.reducers

import android.net.Uri
import app.action.AppAction
import app.action.AppState
import app.action.NavigationTab
import app.destination.Destination
import app.timeentry2.EditableTimeEntry
import app.timeentry2.TimeEntryLocalId
import app.timeentry2.Workspace
import com.weltera.common.DeepLinkUrls
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import com.weltera.repository.interfaces.UserRepository
import javax.inject.Inject
import loadable.loadedMapOrEmpty
import navigation.deeplink.uriFor
import navigation.pop
import com.weltera.restriction.workspace.domain.WorkspaceErrorAction
import time.TimeService

/**
 * Keeps the app's back stack: the back button, tab selection, opened external locations, shared
 * text and deep links. Links of the app's own scheme open the destination their URI names (see
 * [DeepLinkUrls]); links of the auth scheme are kept in the state for the sign-in screens.
 */
class NavigationReducer @Inject constructor(
    @TogglScheme private val togglScheme: String,
    @TogglAuthScheme private val togglAuthScheme: String,
    private val deepLinkUrls: DeepLinkUrls,
    private val userRepository: UserRepository,
    private val timeService: TimeService
) : Reducer<AppState, AppAction> {

    /**
     * FetchedConfig replaces the whole stack with the tab the config names. Any action not listed
     * here leaves the state untouched.
     */
    override fun reduce(state: Mutable<AppState>, action: AppAction): List<Effect<AppAction>> =
        when (action) {
            AppAction.BackButtonPressed -> state.mutateWithoutEffects { copy(backStack = backStack.pop()) }
            is AppAction.FetchedConfig -> state.mutateWithoutEffects { openTab(action.config.destination()) }
            AppAction.ExternalLocationShown -> state.mutateWithoutEffects { copy(externalLocationToShow = null) }
            is AppAction.TextProcessingRequested -> openNewTimeEntry(state, action) {
                // The shared text becomes the new entry's description, in the workspace that
                // openNewTimeEntry picks.
                EditableTimeEntry(workspaceId = it, description = action.descriptionFromText)
            }
            is AppAction.WorkspaceError ->
                if (action.action == WorkspaceErrorAction.WorkspaceErrorResolved) {
                    // A resolved workspace error resets the stack to the timer alone. Every other
                    // workspace error action leaves navigation as it is.
                    state.mutateWithoutEffects { copy(backStack = listOf(Destination.Timer2)) }
                } else noEffect()
            is AppAction.EnqueueAction -> retryWithLoadedUser(state, action.action)
            is AppAction.DeepLink -> handleDeepLink(state, action)
            else -> noEffect()
        }

    private fun handleDeepLink(state: Mutable<AppState>, action: AppAction.DeepLink): List<Effect<AppAction>> {
        val uri = action.uri
        return when (uri.scheme) {
            togglAuthScheme -> state.mutateWithoutEffects { copy(deepLinkData = uri) }
            togglScheme -> {
                // A time entry id takes priority over the URI's path: the entry is opened even if
                // the URI names another destination.
                val timeEntryId = action.timeEntryId
                // If the id is not among the loaded time entries, openTimeEntry returns the state
                // unchanged and nothing opens.
                if (timeEntryId != null) state.mutateWithoutEffects { openTimeEntry(timeEntryId) }
                else openAppLink(state, action, uri.withoutQuery())
            }
            else -> noEffect()
        }
    }

    /**
     * The URI arrives without its query or fragment, so it is matched against the link constants
     * on scheme, host and path only. For example, the reports link with "?x=1" appended still
     * opens Reports.
     */
    private fun openAppLink(state: Mutable<AppState>, action: AppAction, uri: Uri): List<Effect<AppAction>> =
        when (uri) {
            deepLinkUrls.timer2 -> state.mutateWithoutEffects { openTab(Destination.Timer2) }
            deepLinkUrls.reports -> state.mutateWithoutEffects { openTab(Destination.Reports) }
            deepLinkUrls.calendar -> state.mutateWithoutEffects {
                // The calendar link also selects today's date from timeService.
                openTab(Destination.Calendar).copy(calendarSelectedDate = timeService.today())
            }
            // The startEdit link opens an empty entry, with only the workspace set.
            deepLinkUrls.startEdit -> openNewTimeEntry(state, action) { EditableTimeEntry(workspaceId = it) }
            else -> simpleDestinations[uri]?.let { destination ->
                state.mutateWithoutEffects {
                    // Simple destinations are pushed onto the current stack. On an empty stack,
                    // the root tab goes underneath first: with rootTabPreference null, opening
                    // About gives [Timer2, About].
                    copy(backStack = backStack.ifEmpty { listOf(rootTab()) } + destination)
                }
            } ?: noEffect()
        }

    /**
     * Opens the editor for a new time entry over the timer, in the user's default workspace. Before
     * the user is loaded into the state (a link opened at a cold start) the user is read from the
     * repository, and the action is handled once more when it is stored.
     */
    private fun openNewTimeEntry(
        state: Mutable<AppState>,
        action: AppAction,
        timeEntry: (Workspace.LocalId) -> EditableTimeEntry
    ): List<Effect<AppAction>> {
        // A null user.value means the user is not in the state yet. The original action is handed
        // to the effect so it can be retried later.
        if (state().user.value == null) return effectOf(waitForUserEffect(action))
        // With no default workspace on the user and no loaded workspace at all, nothing opens.
        val workspaceId = state().defaultWorkspaceId() ?: return noEffect()
        // The stack is replaced rather than pushed, so the editor always sits directly over the
        // timer, whatever was open before.
        return state.mutateWithoutEffects {
            copy(
                backStack = listOf(
                    Destination.Timer2,
                    Destination.StartEdit(timeEntry(workspaceId), suggestProjectsOnStart = false)
                )
            )
        }
    }

    /**
     * A second try of an action that needed the user: only taken when the user is loaded by now, so
     * an action is never retried more than once.
     */
    private fun retryWithLoadedUser(state: Mutable<AppState>, action: AppAction): List<Effect<AppAction>> =
        if (state().user.value != null) reduce(state, action) else noEffect()

    /**
     * If the repository returns no user, the effect returns null and the action is dropped.
     * Otherwise EnqueueAction brings it back to this reducer.
     */
    private fun waitForUserEffect(action: AppAction) = object : Effect<AppAction> {
        override suspend fun execute(): AppAction? =
            userRepository.get()?.let { AppAction.EnqueueAction(action) }
    }

    /**
     * Falls back to the first loaded workspace, in the map's iteration order, when the user is not
     * loaded or has no default workspace.
     */
    private fun AppState.defaultWorkspaceId(): Workspace.LocalId? =
        user.value?.defaultWorkspaceId ?: workspaces.loadedMapOrEmpty().values.firstOrNull()?.id

    private fun AppState.openTimeEntry(id: TimeEntryLocalId): AppState {
        val timeEntry = timeEntries.loadedMapOrEmpty()[id] ?: return this
        // The editor is filled with the stored entry's fields and carries the entry's id in ids.
        val editable = EditableTimeEntry(
            ids = listOf(timeEntry.id),
            workspaceId = timeEntry.workspaceId,
            description = timeEntry.description,
            startTime = timeEntry.startTime,
            duration = timeEntry.duration,
            billable = timeEntry.billable,
            projectId = timeEntry.projectId,
            taskId = timeEntry.taskId,
            tagIds = timeEntry.tagIds,
            sharedWith = timeEntry.sharedWith
        )
        // The root tab with the editor on top replaces the whole stack.
        return copy(backStack = listOf(rootTab(), Destination.StartEdit(editable, suggestProjectsOnStart = false)))
    }

    private fun AppState.rootTab(): Destination = rootTabPreference ?: Destination.Timer2

    /**
     * Opening a tab drops the whole stack and leaves only that tab.
     */
    private fun AppState.openTab(tab: Destination): AppState = copy(backStack = listOf(tab))

    private fun NavigationTab.destination(): Destination = when (this) {
        NavigationTab.Timer -> Destination.Timer2
        NavigationTab.Reports -> Destination.Reports
        NavigationTab.Calendar -> Destination.Calendar
    }

    /**
     * Clears the query parameters and sets the fragment to null; scheme, host and path are kept.
     */
    private fun Uri.withoutQuery(): Uri = buildUpon().clearQuery().fragment(null).build()

    /**
     * Destinations that need no argument, opened over the current screen.
     */
    private val simpleDestinations: Map<Uri, Destination> by lazy {
        // Built on first use. Each key comes from uriFor with deepLinkUrls. Because of
        // associateBy, a URI shared by two destinations maps to the later one in the list.
        listOf(
            Destination.About, Destination.BillableSelection, Destination.CalendarSettings,
            Destination.EndOfTrial, Destination.Feedback, Destination.HealthConnectSettings,
            Destination.PermissionOnboarding, Destination.PomodoroFullscreen, Destination.PomodoroSettings,
            Destination.PomodoroBreaksSettings, Destination.PromptRunningTimeEntryModeSettings,
            Destination.SettingsTab.Main, Destination.TeamInvitation, Destination.TorveRio,
            Destination.WorkspaceSettings, Destination.QRCodeScanner, Destination.Terms
        ).associateBy { it.uriFor(deepLinkUrls) }
    }
}
