/*
 * A function object from ProjectState to ProjectState; invoking it gives back the very state
 * passed in.
 */
package app.project.effects

import com.weltera.models.domain.EditableProject
import com.weltera.timer.project.domain.ProjectState

/**
 * The project dialog's state after Done was refused (a blank or taken name): the draft stays as
 * the user left it, so the dialog stays open with it.
 */
internal class ProjectColorNoop(val kind: Int, val project: EditableProject) : (ProjectState) -> ProjectState {
    override fun invoke(state: ProjectState): ProjectState = state
}
