/*
 * Runs one of three deferred actions picked by kind. Kind 0 validates the project being edited and
 * returns a single effect that saves it through the API. If validation fails, it instead updates
 * the state without effects and returns an empty list. Kinds 1 and 2 pass a picked color or a
 * picker item's value to a callback and return Unit.
 */
package app.project.effects

import app.picker.PickerItem
import com.weltera.repository.dto.CreateProjectDTO
import com.weltera.repository.dto.EditProjectDTO
import com.weltera.komposable.architecture.Mutable as Store2
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.timer.project.domain.ProjectReducer
import com.weltera.timer.project.domain.ProjectState
import app.timeentry2.isPersisted

class StateThunk(
        val firstArg: Any?,
        val kind: Int,
        val secondArg: Any?
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Calling state() reads the current ProjectState; it is read again below to decide
                // between edit and create.
                val state = firstArg as Store2<ProjectState>
                val editor = secondArg as ProjectReducer

                // A project can be saved only with a non-blank name that no other project
                // in the same workspace and client already uses
                val (project, needsCreation) = with(state()) {
                    val current = project
                    val name = current.name
                    // Example: with another project named "Design" in the same workspace and
                    // client, a name of " Design " fails, because other names are compared with
                    // the trimmed name; projects sharing the current id are skipped so a stored
                    // copy doesn't clash with itself.
                    val isUnique = name.isNotBlank() && projects.values
                            .filter { it.id != current.id }
                            .none {
                                it.name == name.trim() &&
                                        it.workspaceId == current.workspaceId &&
                                        it.clientId == current.clientId
                            }
                    current to isUnique
                }

                if (needsCreation) {
                    // A persisted project gets an EditProjectEffect built from its id and trimmed
                    // name; any other gets a CreateProjectEffect.
                    if (state().project.isPersisted()) {
                        // A null id here throws IllegalArgumentException instead of sending an
                        // edit without one.
                        val id = project.id
                                ?: throw IllegalArgumentException("Can't create EditProjectDTO without project id")
                        val projectDTO = EditProjectDTO(
                                id = id,
                                name = project.name.trim(),
                                color = project.color,
                                active = project.active,
                                isPrivate = project.isPrivate,
                                billable = project.billable,
                                isForPlaceholderProject = project.isForPlaceholderProject,
                                workspaceId = project.workspaceId,
                                clientId = project.clientId
                        )
                        val factory = editor.editProjectEffectFactory
                        // The effect takes the API and dispatcher provider from the editor's edit
                        // factory.
                        listOf<Effect<PreviewAction>>(EditProjectEffect(factory.api, factory.dispatcherProvider, projectDTO))
                    } else {
                        // The placeholder flag is sent only as true or null, so false and null
                        // both become null.
                        val newProject = project.copy(
                                isForPlaceholderProject = if (project.isForPlaceholderProject == true) true else null
                        )
                        val projectDTO = CreateProjectDTO(
                                name = newProject.name.trim(),
                                color = newProject.color,
                                active = newProject.active,
                                isPrivate = newProject.isPrivate,
                                billable = newProject.billable,
                                isForPlaceholderProject = newProject.isForPlaceholderProject,
                                workspaceId = newProject.workspaceId,
                                clientId = newProject.clientId
                        )
                        val factory = editor.createProjectEffectFactory
                        listOf<Effect<PreviewAction>>(CreateProjectEffect(factory.api, factory.dispatcherProvider, projectDTO))
                    }
                } else {
                    // A failed check mutates the state through ProjectColorNoop without producing
                    // effects, and the empty list means nothing is saved.
                    state.mutateWithoutEffects<ProjectState, PreviewAction>(ProjectColorNoop(0, project))
                    emptyList<Effect<PreviewAction>>()
                }
            }
            1 -> {
                // The callback receives the ColorChoice as is, and its result is discarded.
                val onColorPicked = firstArg as (Any?) -> Any?
                val colorSpec = secondArg as ColorChoice
                onColorPicked(colorSpec)
                Unit
            }
            else -> {
                val onSelected = firstArg as (Any?) -> Any?
                val item = secondArg as PickerItem
                // Only the item's value reaches the callback, not the PickerItem itself.
                onSelected(item.value)
                Unit
            }
        }
    }
}
