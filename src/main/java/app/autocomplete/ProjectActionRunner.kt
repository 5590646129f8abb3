/*
 * Picks the outcome for a selected project by the kind in a KindSelected action, which the cast
 * requires: CreateProject pushes the project dialog and returns no effects, while CreateTag
 * returns one effect built from the project.
 */
package app.autocomplete

import app.redux.StateAccessor
import com.weltera.komposable.extensions.mutateWithoutEffects
import app.timeentry2.Project

internal fun AutocompleteReducer.runProjectAction(
    action: AutocompleteAction,
    state: StateAccessor<TimeEntryEditableState>,
    selectedProject: Project
): () -> List<Effect> = {
    when ((action as AutocompleteAction.KindSelected).kind) {
        AutocompleteAction.Kind.CreateProject -> {
            state.mutateWithoutEffects(openProjectDialog(selectedProject))
            emptyList()
        }
        AutocompleteAction.Kind.CreateTag -> {
            listOf(projectEffectFactory.create(selectedProject))
        }
    }
}
