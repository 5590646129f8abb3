package app.timeentry2

import com.weltera.models.domain.EditableProject

/** Whether the project the dialog edits is stored already (it has an id), or is still to be created. */
fun EditableProject.isPersisted(): Boolean = id != null
