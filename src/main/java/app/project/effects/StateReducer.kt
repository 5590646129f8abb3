/*
 * Computes the next state for five unrelated actions chosen by kind, with the two other
 * constructor arguments read differently in each branch. Kind 0 rebuilds the selector suggestions
 * for the preview. Kind 1 starts a sync login from a received OAuth code, and kind 2 hands a
 * chosen project suggestion to ProjectReducer. Kind 3 moves the date picker a week and keeps it
 * inside the selectable range, and other kinds show a favorite error message. Each branch returns
 * a copy of the given state.
 */
package app.project.effects

import app.timeentry2.Workspace
import app.timeentry2.LoginCredentials
import app.calendar.action.CalendarReducer
import app.calendar.action.DatePickerState
import timer.favorite.add.AddFavoriteReducer
import timer.favorite.add.AddFavoriteState
import app.selection.Direction
import app.selection.Suggestion.ClientSuggestion
import app.selectable.Selection
import app.autocomplete.ProjectReducer
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteState
import app.ranges.RangeChecks
import app.workspaces.isSelectable
import auth.events.AuthEvent
import auth.events.WelcomeState
import loadable.Loadable
import app.destination.Destination
import app.widget3.WidgetOption

class StateReducer(
        val firstArg: Any?,
        val kind: Int,
        val secondArg: Any?
) : Function1<Any?, Any?> {

    override fun invoke(source: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = source as HeapStateHolder
                val action = firstArg as PreviewAction
                val selector = (action as PreviewAction.SelectorChanged).selector

                val suggestions: List<ClientSuggestion> = when (selector) {
                    SelectorState.Hidden -> emptyList()
                    is SelectorState.WorkspaceSelector -> {
                        // Workspace suggestions keep only selectable workspaces, each wrapped as a
                        // WorkspaceItem.
                        val query = selector.query
                        val matchingWorkspaces = state.workspaces.values.filter { si.t_2.u(it.name, query, true) }
                        // Falls back to every workspace when nothing matches the query
                        @Suppress("UNCHECKED_CAST")
                        (Og.v_2.y0(if (matchingWorkspaces.isEmpty()) state.workspaces.values else matchingWorkspaces) as Iterable<Workspace>)
                                .filter { it.isSelectable() }
                                .map { ClientSuggestion.WorkspaceItem(it) }
                    }
                    is SelectorState.ClientSelector -> {
                        val query = selector.query
                        // A SelectedClient wrapping null, offered as the no-client choice whenever
                        // the workspace has clients.
                        val noClient = ClientSuggestion.SelectedClient(null)
                        val project = state.project
                        val workspace = state.workspaces[project.workspaceId]
                        // Without the project's workspace there is nothing to list, not even a
                        // create option.
                        if (workspace == null) {
                            emptyList()
                        } else {
                            val workspaceClients = state.clients.values.filter { it.workspaceId == project.workspaceId }
                            val features = workspace.features
                            // Clients are scoped to the project's workspace, and archived ones
                            // still count here, so a workspace whose only clients are archived
                            // doesn't get the no-clients header.
                            if (workspaceClients.isEmpty()) {
                                // In a workspace with no clients, a typed query offers to create
                                // that client only when the ClientCreation flag is on, else only
                                // the header shows; a blank query shows the disabled create entry.
                                val createSuggestion = if (query.isNotBlank()) {
                                    ClientSuggestion.CreateClient(query).takeIf { features.contains(Workspace.Feature.Flag.ClientCreation) }
                                } else {
                                    ClientSuggestion.DisabledCreateClientSuggestion
                                }
                                listOfNotNull(ClientSuggestion.NoClientsHeader, createSuggestion)
                            } else {
                                val matchingClients = workspaceClients.filter { si.t_2.u(it.name, query, true) && !it.isArchived }
                                // Example: query "Acme" with no live client passing the check
                                // gives the no-match header, the no-client entry and, if creation
                                // is allowed, a create entry for "Acme".
                                if (matchingClients.isEmpty() && query.isNotBlank()) {
                                    listOfNotNull(
                                            ClientSuggestion.NoMatchingClientsHeader,
                                            noClient,
                                            ClientSuggestion.CreateClient(query).takeIf { features.contains(Workspace.Feature.Flag.ClientCreation) }
                                    )
                                } else if (query.isBlank()) {
                                    // A blank query lists the disabled create entry, the no-client
                                    // entry, then every non-archived client sorted by name.
                                    listOf(ClientSuggestion.DisabledCreateClientSuggestion, noClient) +
                                            workspaceClients.filter { !it.isArchived }
                                                    .map { ClientSuggestion.SelectedClient(it) }
                                                    .sortedWith(ProjectNameComparator())
                                } else {
                                    // Matches follow the no-client entry, sorted by name; the
                                    // exact-name test below looks at all workspace clients,
                                    // archived ones too, and compares case-sensitively.
                                    val sortedMatches = listOf(noClient) +
                                            matchingClients.map { ClientSuggestion.SelectedClient(it) }
                                                    .sortedWith(ProjectNameSorter())
                                    // An exact name match means the client already exists and can't be created again
                                    val createSuggestion = if (workspaceClients.any { it.name == query }) {
                                        ClientSuggestion.DisabledCreateClientSuggestion
                                    } else {
                                        ClientSuggestion.CreateClient(query).takeIf { features.contains(Workspace.Feature.Flag.ClientCreation) }
                                    }
                                    // The create or disabled-create entry, when present, comes
                                    // first.
                                    listOfNotNull(createSuggestion) + sortedMatches
                                }
                            }
                        }
                    }
                }

                state.copy(
                        selectorState = selector,
                        suggestions = suggestions
                )
            }
            // The single Sync destination carries the code together with the original URL from
            // secondArg, the application name goes back to Loading and any error is cleared.
            1 -> {
                val state = source as WelcomeState
                val action = firstArg as AuthEvent
                val originalUrl = secondArg as String
                val code = (action as AuthEvent.CodeReceived).code

                state.copy(
                        applicationName = Loadable.Loading,
                        destinations = listOf(Destination.Sync(
                                LoginCredentials.OAuthCode(code, originalUrl)
                        )),
                        error = null,
                        loginInProgress = false
                )
            }
            // Here the action comes from secondArg and firstArg is unused; the chosen suggestion
            // is passed as a Selected selection to ProjectReducer.withTagIds.
            2 -> {
                val state = source as AutocompleteState
                val action = secondArg as AutocompleteAction.ProjectSuggestionSelected

                ProjectReducer.withTagIds(state, Selection.Selected(action.suggestion))
            }
            3 -> {
                val state = source as DatePickerState
                val direction = firstArg as Direction
                val calendarState = secondArg as CalendarReducer

                // The when has no else branch, so Backward and Forward are the only Direction
                // values and each step is exactly seven days.
                val dayOffset = when (direction) {
                    Direction.Backward -> -7L
                    Direction.Forward -> 7L
                }

                val window = calendarState.selectableRange()

                val path = state.displayedDateIndex.plusDays(dayOffset)

                // Example: if the window ends three days after the displayed date, Forward's +7
                // lands outside it, so the date becomes the window end instead.
                if (RangeChecks.inRange(window, path)) {
                    state.copy(displayedDateIndex = path)
                } else {
                    // Clamp to the edge of the selectable range
                    val date = when (direction) {
                        // Backward clamps to the window start, Forward to its end.
                        Direction.Backward -> window.start
                        Direction.Forward -> window.end
                    }
                    state.copy(displayedDateIndex = date)
                }
            }
            else -> {
                // The AddFavoriteReducer in firstArg supplies the error texts and the WidgetOption
                // in secondArg selects one.
                val state = source as AddFavoriteState
                val action = firstArg as AddFavoriteReducer
                val value = secondArg as WidgetOption

                // Ordinals 0 to 6 pick the seven errorMessages entries in order, so ordinal 3
                // gives the private-favorite limit message; any other ordinal throws
                // NoWhenBranchMatchedException.
                val first = when (value.ordinal) {
                    0 -> action.errorMessages.favoriteIsInvalidMessage
                    1 -> action.errorMessages.favoriteAlreadyAddedMessage
                    2 -> action.errorMessages.favoriteFeatureNotAvailableMessage
                    3 -> action.errorMessages.privateFavoriteExceededMaxNumberMessage
                    4 -> action.errorMessages.publicFavoriteExceededMaxNumberMessage
                    5 -> action.errorMessages.publicFavoriteWithPrivateProjectMessage
                    6 -> action.errorMessages.favoriteWithArchivedProjectMessage
                    else -> throw NoWhenBranchMatchedException()
                }

                state.copy(
                        errorMessage = first
                )
            }
        }
    }
}
