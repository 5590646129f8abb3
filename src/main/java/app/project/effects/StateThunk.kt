package app.project.effects

import app.pickers.PickerItem
import api.dto.CreateProjectDTO
import app.project.dto.EditProjectDTO
import com.weltera.komposable.architecture.Mutable as Store2
import com.weltera.komposable.extensions.mutateWithoutEffects
import app.selectors.StateSelector
import app.timeentry2.isPersisted
import loadable.LoadableUtils

class StateThunk(
        val firstArg: Any?,
        val kind: Int,
        val secondArg: Any?
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val state = firstArg as Store2<HeapStateHolder>
                val editor = secondArg as ProjectEditor

                // A project can be saved only with a non-blank name that no other project
                // in the same workspace and client already uses
                val (project, needsCreation) = with(state.stateSource()) {
                    val current = project
                    val name = current.name
                    // A blank name is never unique, and the project being edited is excluded so
                    // keeping its own name still counts as unique.
                    val isUnique = name.isNotBlank() && projects.values
                            .filter { it.id != current.id }
                            .none {
                                // Only the candidate name is trimmed; other projects' names are
                                // compared as stored.
                                it.name == name.trim() &&
                                        it.workspaceId == current.workspaceId &&
                                        it.clientId == current.clientId
                            }
                    current to isUnique
                }

                // Projects already persisted are edited by id; unsaved ones are created.
                if (needsCreation) {
                    if (state.stateSource().project.isPersisted()) {
                        val id = project.id
                                ?: throw IllegalArgumentException("Can't create EditProjectDTO without project id")
                        val projectDTO = EditProjectDTO(
                                id,
                                project.name.trim(),
                                project.color,
                                project.isPrivate,
                                project.billable,
                                project.isForPlaceholderProject,
                                project.workspaceId,
                                project.clientId
                        )
                        val factory = editor.editProjectEffectFactory
                        listOf(EditProjectEffect(factory.api, factory.dispatcherProvider, projectDTO))
                    } else {
                        val newProject = project.copy(
                                isForPlaceholderProject = if (LoadableUtils.select(state, StateSelector(1)) as Boolean) true else null
                        )
                        val projectDTO = CreateProjectDTO(
                                newProject.name.trim(),
                                newProject.color,
                                newProject.isPrivate,
                                newProject.billable,
                                newProject.isForPlaceholderProject,
                                newProject.workspaceId,
                                newProject.clientId
                        )
                        val factory = editor.createProjectEffectFactory
                        listOf(CreateProjectEffect(factory.api, factory.dispatcherProvider, projectDTO))
                    }
                } else {
                    // A name that is not unique produces no network effect; the store is mutated
                    // without effects and an empty list is returned.
                    state.mutateWithoutEffects(ProjectColorNoop(0, project))
                    emptyList()
                }
            }
            1 -> {
                // Color and picker callbacks are run for their side effect only, and the thunk
                // always returns Unit.
                val onColorPicked = firstArg as (Any?) -> Any?
                val colorSpec = secondArg as ColorSpec
                onColorPicked(colorSpec)
                Unit
            }
            else -> {
                val onSelected = firstArg as (Any?) -> Any?
                val item = secondArg as PickerItem
                onSelected(item.value)
                Unit
            }
        }
    }
}
