/*
 * Reduces preview actions against a mutable store and returns the follow-up actions to dispatch
 * next. Most branches apply their change by passing a dedicated reducer to state.update. The color
 * branches instead copy the current color, write a new state through actionSink, and feed the
 * result back as ColorSelected. Start, Stop, Sync and Reload all end in Save, which applies
 * StateMapper, while Load and Search produce suggestions only through mapSuggestions.
 */
package app.project.effects

import app.compat.CompatUtils
import entries.ShowEntry
import invites.InviteReducer
import model.DurationComparator
import app.timeentry2.ProjectColors
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.restriction.ui.StateMapper
import app.settings.EventReducer
import settings.RefreshReducer
import app.settings.RouteReducer
import store.update
import app.effects2.SyncController
import syncstatus.observeSyncStatus

internal class SuggestionReducer(
        val syncController: SyncController,
        val createClientEffectFactory: CreateClientEffect.Factory,
        val createProjectEffectFactory: CreateProjectEffect.Factory,
        val editProjectEffectFactory: EditProjectEffect.Factory) : Reducer<PreviewAction> {

    override fun reduce(state: Store2, action: PreviewAction): List<PreviewAction> {
        return when (action) {
            // Start and Stop change nothing themselves; the emitted Save performs the store
            // update.
            PreviewAction.Start, PreviewAction.Stop -> listOf(PreviewAction.Save)
            // Load, like Search, goes through mapSuggestions, so the suggestion lambda runs only
            // when the organization is not over its user limit.
            PreviewAction.Load -> mapSuggestions(
                    state,
                    MapAllCurrentSuggestions(this, state)
            )
            is PreviewAction.Clear -> {
                state.update(ShowEntry(action))
                emptyList()
            }
            // The update runs inside also, after the empty list is built and before it is
            // returned.
            PreviewAction.Refresh -> listOf<PreviewAction>().also {
                state.update(RefreshReducer())
            }
            is PreviewAction.ChangeHue -> {
                // Only the value component changes; hue and saturation are kept from the current
                // color.
                val newColor = state.stateSource().color.copy(value = action.value)
                state.actionSink(state.stateSource().copy(color = newColor))
                listOf(PreviewAction.ColorSelected(CompatUtils.colorToHexString(newColor)))
            }
            is PreviewAction.SizeChanged -> {
                val currentColor = state.stateSource().color
                // Width becomes hue and height becomes saturation, while the value component is
                // kept.
                val newColor = currentColor.copy(hue = action.width, saturation = action.height)
                state.actionSink(state.stateSource().copy(color = newColor))
                listOf(PreviewAction.ColorSelected(CompatUtils.colorToHexString(newColor)))
            }
            is PreviewAction.ResetColor -> {
                val defaultColor = state.stateSource().color
                // The current color is re-emitted unchanged, which sends it through the
                // ColorSelected branch again.
                listOf(PreviewAction.ColorSelected(CompatUtils.colorToHexString(defaultColor)))
            }
            is PreviewAction.ColorSelected -> listOf<PreviewAction>().also {
                state.update(ActionReducer(action))
            }
            is PreviewAction.SelectWorkspace -> {
                // Selecting the workspace that is already the default does nothing and yields no
                // actions.
                if (state.stateSource().user.defaultWorkspaceId != action.workspace.id) {
                    val user = state.stateSource().user
                    val originalAtomicAccountColor = user.name

                    // The palette match ignores case, so a stored value that differs from a
                    // palette entry only in letter case still counts as a palette color.
                    val colorIsClientColor = ProjectColors.colors.any { color ->
                        color.equals(originalAtomicAccountColor, ignoreCase = true)
                    }

                    // A color outside the predefined palette is replaced by a random palette
                    // color when the workspace does not allow custom project colors.
                    val nameBasedColor = when {
                        action.workspace.canSetProjectColors() || colorIsClientColor ->
                            originalAtomicAccountColor
                        else -> ProjectColors.colors.random()
                    }

                    // Either the workspace permission or the user's own permission is enough to
                    // allow a public project.
                    val canBePublic = action.workspace.canCreatePublicProjects() || user.isAllowed()
                    state.update(
                            ProjectColorReducer(action, user, nameBasedColor, canBePublic)
                    )
                }
                emptyList()
            }
            is PreviewAction.Dismiss -> listOf<PreviewAction>().also {
                state.update(RouteReducer(action))
            }
            is PreviewAction.Sync -> {
                // Sync runs EventReducer first; after that, Sync and Reload both emit Save ahead
                // of the actions observeSyncStatus returns for ProjectUpdated.
                state.execute(EventReducer(action))
                listOf(PreviewAction.Save) +
                        syncController.observeSyncStatus(DurationComparator.ProjectUpdated)
            }
            is PreviewAction.Reload -> {
                listOf(PreviewAction.Save) +
                        syncController.observeSyncStatus(DurationComparator.ProjectUpdated)
            }
            PreviewAction.Save -> {
                state.update(StateMapper())
                emptyList()
            }
            is PreviewAction.Search -> mapSuggestions(state, ProjectSuggestions(this, action, state))
            is PreviewAction.Open -> emptyList<PreviewAction>().also {
                state.update(InviteReducer(action))
            }
            is PreviewAction.Preview -> {
                state.update(StateReducer(action, reducer = this))
                emptyList()
            }
            is PreviewAction.OverUserLimit -> emptyList()
        }
    }

    companion object {
        // Yields the over-user-limit action when the organization of the user's default
        // workspace is over its limit, otherwise the given suggestions.
        fun mapSuggestions(state: Store2, suggestions: () -> List<PreviewAction>): List<PreviewAction> {
            // The lookup chain goes from the default workspace id to the workspace and then to its
            // organization. A missing workspace leaves a null organization id for the final
            // lookup.
            val workspaceId = state.stateSource().user.defaultWorkspaceId
            val workspace = state.stateSource().workspaces[workspaceId]
            return when (val organization =
                    state.stateSource().organizations[workspace?.organizationId]) {
                // Without an organization there is no limit to check, so suggestions are built as
                // usual.
                null -> suggestions()
                else ->
                    if (organization.isOverUserLimit()) {
                        // Only the over-limit action is returned, and its branch in reduce emits
                        // nothing more.
                        listOf(PreviewAction.OverUserLimit(organization))
                    } else {
                        suggestions()
                    }
            }
        }
    }
}
