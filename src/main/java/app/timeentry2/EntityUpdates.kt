/*
 * Copies an autocomplete entity's values onto a goal or time entry and returns a new copy, leaving
 * the receiver unchanged.
 */
package app.timeentry2

fun EditableGoal.applyEntityToRecord(entity: AutocompletableEntity) : EditableGoal {
    // A null billable keeps the receiver's value, so entity null over current true gives true.
    val billable = entity.billable ?: this.billable
    return copy(
        workspaceId = entity.workspaceId,
        name = entity.text,
        billable = billable,
        projectIds = entity.projectIds,
        tagIds = entity.tagIds,
        taskIds = entity.taskIds
    )
}

fun EditableTimeEntry.applyEntityToView(entity: AutocompletableEntity) : EditableTimeEntry {
    val billable = entity.billable ?: this.billable
    // Only the first element the set iterates is kept, and an empty set sets the field to null.
    val projectId = entity.projectIds.firstOrNull()
    val taskId = entity.taskIds.firstOrNull()
    return copy(
        workspaceId = entity.workspaceId,
        description = entity.text,
        billable = billable,
        `public` = entity.`public`,
        projectId = projectId,
        taskId = taskId,
        tagIds = entity.tagIds,
        sharedWith = entity.sharedWith
    )
}
