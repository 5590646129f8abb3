/*
 * Reduces the project dialog's actions over ProjectState. Closing pops the back stack, and
 * creating or editing a project also returns a sync effect. Picks go through editDraft, which
 * changes the draft and the project destination that holds it together. This matters because
 * ProjectState.toTimerState writes back only the back stack.
 */
package com.weltera.timer.project.domain

import app.project.effects.CreateClientEffect
import app.project.effects.CreateProjectEffect
import app.project.effects.EditProjectEffect
import app.project.effects.PreviewAction
import app.project.effects.StateThunk
import app.selection.Suggestion
import com.weltera.komposable.extensions.effectOf
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.domain.syncEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.EditableProject
import com.weltera.models.domain.SyncReason
import app.destination.Destination
import navigation.pop
import javax.inject.Inject

/**
 * The project dialog's reducer. Picks made in the dialog edit the draft project, the parameter of
 * the project destination on the back stack; a created or edited project closes the dialog and
 * syncs it up, a created client is synced up.
 */
class ProjectReducer @Inject constructor(
    private val syncController: SyncController,
    val createClientEffectFactory: CreateClientEffect.Factory,
    val createProjectEffectFactory: CreateProjectEffect.Factory,
    val editProjectEffectFactory: EditProjectEffect.Factory
) : Reducer<ProjectState, ProjectAction> {
    /**
     * Each branch mutates the state through Mutable and returns the effects to run; most return
     * none.
     */
    override fun reduce(
        state: Mutable<ProjectState>,
        action: ProjectAction
    ): List<Effect<ProjectAction>> =
        when (action) {
            // Popping the back stack closes the dialog; once no project destination is left,
            // ProjectState.fromTimerState gives null.
            PreviewAction.ProjectViewClosed -> state.close()
            is PreviewAction.ProjectCreated, is PreviewAction.ProjectEdited -> {
                // The dialog is closed first; the empty effect list from close is dropped.
                state.close()
                // This sync effect list is the branch's result.
                syncController.syncEffect(SyncReason.ProjectUpdated)
            }
            is PreviewAction.ClientCreated -> syncController.syncEffect(SyncReason.ProjectUpdated)
            is PreviewAction.ClientPicked -> state.editDraft { copy(clientId = action.client.id) }
            is PreviewAction.ProjectColorPicked -> state.editDraft { copy(color = action.color) }
            // Each tap flips the flag, so two taps give back the value the draft had.
            PreviewAction.PrivateProjectSwitchTapped -> state.editDraft { copy(isPrivate = !isPrivate) }
            // Moving to another workspace drops the client, which belongs to the old one.
            is PreviewAction.WorkspacePicked -> state.editDraft { copy(workspaceId = action.workspace.id, clientId = null) }
            // Opening the workspace picker and closing a picker change only what the dialog shows.
            PreviewAction.OpenWorkspaces, PreviewAction.CloseAutocomplete -> noEffect()
            is PreviewAction.ProjectNameEntered -> state.editDraft { copy(name = action.name) }
            // A blank or taken name is refused and the dialog stays open; otherwise the project
            // is created, or edited when it is stored already.
            PreviewAction.DoneTapped -> {
                // StateThunk is built from the mutable state, 0 and this reducer, and the result
                // of invoke is cast to this reducer's effect list; the annotation silences the
                // unchecked-cast warning.
                @Suppress("UNCHECKED_CAST")
                StateThunk(state, 0, this).invoke() as List<Effect<ProjectAction>>
            }
            is PreviewAction.Suggested -> when (val suggestion = action.suggestion) {
                is Suggestion.ClientSuggestion.CreateClient ->
                    effectOf(createClientEffectFactory.create(suggestion.name, state().project.workspaceId))
                is Suggestion.ClientSuggestion.SelectedClient -> state.editDraft { copy(clientId = suggestion.client?.id) }
                else -> noEffect()
            }
        }

    /**
     * A draft that is no EditableProject (a NewProject from the autocomplete) holds none of the
     * picked fields and is left as it is.
     */
    private fun Mutable<ProjectState>.editDraft(edit: EditableProject.() -> EditableProject): List<Effect<ProjectAction>> =
        mutateWithoutEffects {
            // The edit works on a copy of the draft; when projectItem is no EditableProject, the
            // state is returned unchanged and nothing else happens.
            val draft = (projectItem as? EditableProject)?.edit() ?: return@mutateWithoutEffects this
            // The last project destination is the one fromTimerState took projectItem from. With a
            // back stack of [Timer, Project(a)], index is 1; with none, index is -1, no entry
            // matches and only projectItem changes.
            val index = backStack.indexOfLast { it is Destination.Project }
            // The draft is written in both places: toTimerState keeps only the back stack, so a
            // draft set in projectItem alone would be lost on the way back.
            copy(projectItem = draft, backStack = backStack.mapIndexed { i, it -> if (i == index) Destination.Project(draft) else it })
        }

    /**
     * Only the back stack changes, through pop, and no effect is returned.
     */
    private fun Mutable<ProjectState>.close(): List<Effect<ProjectAction>> =
        mutateWithoutEffects { copy(backStack = backStack.pop()) }
}
