/*
 * Converts an editable entry into an AutocompletableEntity summary, wrapping the optional project
 * and task ids in sets that are empty when null.
 */
package app.timeentry2

fun EditableTimeEntry.toSummary(): AutocompletableEntity {
    return AutocompletableEntity(
        text = this.description,
        workspaceId = this.workspaceId,
        type = this.type,
        billable = this.billable,
        projectIds = setOfNotNull(this.projectId),
        taskIds = setOfNotNull(taskId),
        tagIds = this.tagIds,
        public = this.public,
        sharedWith = sharedWith
    )
}
