/*
 * Turns an editable goal into an autocomplete entry typed as a goal.
 */
package app.timeentry2

fun EditableGoal.toListItem(): AutocompletableEntity {
    return AutocompletableEntity(
        text = name,
        workspaceId = workspaceId,
        type = EntityType.Goal,
        billable = billable,
        projectIds = projectIds,
        taskIds = taskIds,
        tagIds = tagIds,
        false,
        emptySet(),
    )
}
