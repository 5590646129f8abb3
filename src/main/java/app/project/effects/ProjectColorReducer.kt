/*
 * Builds the preview state that follows a workspace choice. The held project takes the held color
 * and billable flag and moves to the chosen workspace, and the time entry moves to that workspace
 * too.
 */
package app.project.effects

import app.timeentry2.EditableProject

class ProjectColorReducer(
        val action: PreviewAction,
        val project: EditableProject,
        val color: String,
        val billable: Boolean
) : Function1<Any?, Any?> {

    override fun invoke(source: Any?): Any? {
        val state = source as HeapStateHolder
        // Any action other than WorkspaceSelected fails this cast.
        val workspace = (action as PreviewAction.WorkspaceSelected).workspace
        // Moving to another workspace drops the client, which belongs to the old one
        return state.copy(
                project = project.copy(
                        color = color,
                        billable = billable,
                        workspaceId = workspace.id,
                        clientId = null
                ),
                timeEntry = state.timeEntry.copy(
                        workspaceId = workspace.id
                )
        )
    }
}
