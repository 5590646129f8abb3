/*
 * Builds state transforms and a callback for navigation around project editing. openProjectDialog
 * copies the selected project's fields into an EditableProject, taking its editable flag from
 * isEditable and its manage flag from the Manage permission, then pushes the dialog destination.
 * popBackStackIfNeeded leaves the stack unchanged unless EditorReducer.shouldPopBackStack agrees.
 * itemPickedHandler forwards picks to the editor store.
 */
package app.autocomplete

import app.destination.Destination
import app.editor.EditorAction
import app.editor.EditorReducer
import app.editor.EditorState
import app.editorui.EditorStore
import app.navigation.pop
import app.navigation.push
import app.picker.PickedItem
import app.projects.isEditable
import app.timeentry2.EditableProject
import app.timeentry2.Project

/**
 * Pushes the project dialog, filled with the selected project's data, onto the back stack.
 */
internal fun openProjectDialog(selectedProject: Project): TimeEntryEditableState.() -> TimeEntryEditableState = {
    val workspaceId = selectedProject.workspaceId
    val editableProject = EditableProject(
        selectedProject.id,
        selectedProject.name,
        selectedProject.color,
        selectedProject.active,
        selectedProject.isPrivate,
        selectedProject.billable,
        workspaceId,
        selectedProject.clientId,
        isEditable(selectedProject),
        selectedProject.permissions.contains(Project.Permission.Manage)
    )
    copy(backStack = backStack.push(Destination.ProjectDialog(editableProject)))
}

/**
 * Pops the back stack only when the reducer says it should be popped.
 */
internal fun EditorReducer.popBackStackIfNeeded(): EditorState.() -> EditorState = {
    copy(backStack = if (EditorReducer.shouldPopBackStack(backStack)) backStack.pop() else backStack)
}

/**
 * Each invocation dispatches one ItemPicked action carrying the picked item.
 */
internal fun EditorStore.itemPickedHandler(): (PickedItem) -> Unit = { item ->
    dispatch(EditorAction.ItemPicked(item))
}
