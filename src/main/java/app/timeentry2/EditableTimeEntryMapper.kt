package app.timeentry2

/**
 * Null project and task become empty sets, so summaries without them carry no entries there.
 */
fun EditableTimeEntry.toSummary(): AutocompletableEntity {
    return AutocompletableEntity(
        name = this.description,
        workspaceId = this.workspaceId,
        type = this.type,
        billable = this.billable,
        projects = setOfNotNull(this.projectId),
        tasks = setOfNotNull(taskId),
        tags = this.tagIds,
        public = this.public,
        sharedWith = sharedWith
    )
}
