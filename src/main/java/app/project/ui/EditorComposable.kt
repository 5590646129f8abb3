/*
 * Renders one of two editor footers from a single object that can be called like a composable: the
 * first constructor leads to ProjectActionButtons, the second to EditableDurationPicker. Both
 * constructors fill the same five fields with Any-typed values, and mode records which set of
 * types they hold so invoke can cast them back. The fields are private vals set only in the
 * constructors, so mode always matches the types stored beside it.
 */
package app.project.ui

import androidx.compose.runtime.Composable
import app.timeentry2.EditableProject
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Workspace
import time.TimeService

class EditorComposable {

    /**
     * 0 for the project constructor, 1 for the duration constructor; invoke treats any value other
     * than 0 as the duration variant.
     */
    private val mode: Int
    private val onCloseTapped: () -> Unit
    private val editableProject: Any
    private val workspace: Any
    /**
     * Holds a () -> Unit in mode 0 and an (Any) -> Unit in mode 1; the two call shapes differ, so
     * the field is typed Any and cast back in invoke.
     */
    private val onDoneTapped: Any

    constructor(
            editableProject: EditableProject,
            workspace: Workspace,
            onCloseTapped: () -> Unit,
            onDoneTapped: () -> Unit
    ) {
        this.mode = 0
        this.editableProject = editableProject
        this.workspace = workspace
        this.onCloseTapped = onCloseTapped
        this.onDoneTapped = onDoneTapped
    }

    // Duration picker variant: shares the fields of the project variant
    constructor(
            editableTimeEntry: EditableTimeEntry,
            timeService: TimeService,
            onDurationPicked: (Any) -> Unit,
            onDismiss: () -> Unit
    ) {
        this.mode = 1
        this.editableProject = editableTimeEntry
        this.workspace = timeService
        this.onDoneTapped = onDurationPicked
        this.onCloseTapped = onDismiss
    }

    @Composable
    operator fun invoke() {
        if (mode == 0) {
            @Suppress("UNCHECKED_CAST")
            ProjectActionButtons(
                    editableProject = editableProject as EditableProject,
                    workspace = workspace as Workspace,
                    onCloseTapped = onCloseTapped,
                    onDoneTapped = onDoneTapped as () -> Unit
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            EditableDurationPicker(
                    editableEntry = editableProject as EditableTimeEntry,
                    timeService = workspace as TimeService,
                    onConfirmEdit = onDoneTapped as (Any) -> Unit,
                    onCloseTapped = onCloseTapped
            )
        }
    }
}
