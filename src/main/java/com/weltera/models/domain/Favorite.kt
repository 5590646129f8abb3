/*
 * Models a favorite as a reusable set of time-entry fields, built from a time entry or editable
 * time entry and matched back against them. A built favorite always gets the default id
 * LocalId(0), and matching compares only the six copied fields, so the id never affects whether an
 * entry counts as its source.
 */
package com.weltera.models.domain

data class Favorite(
    val id: LocalId = LocalId(0),
    val description: String,
    val billable: Boolean,
    val projectId: Project.LocalId?,
    val taskId: Task.LocalId?,
    val workspaceId: Workspace.LocalId,
    val tagIds: Set<Tag.LocalId>
) {
    data class LocalId(override val rawId: Long) : AnyLocalId {
        override fun toString() = "Favorite.LocalId($rawId)"
    }

    data class ServerId(override val rawId: Long) : AnyServerId {
        override fun toString() = "Favorite.ServerId($rawId)"
    }
}

fun TimeEntry.toFavorite() =
    Favorite(
        description = description,
        billable = billable,
        projectId = projectId,
        taskId = taskId,
        workspaceId = workspaceId,
        tagIds = tagIds
    )

fun EditableTimeEntry.toFavorite() =
    Favorite(
        description = description,
        billable = billable,
        projectId = projectId,
        taskId = taskId,
        workspaceId = workspaceId,
        tagIds = tagIds
    )

/**
 * Tag sets compare by contents, so tags given in a different order still match; a null projectId
 * or taskId matches only null.
 */
fun Favorite.isDerivedFrom(timeEntry: TimeEntry) =
    description == timeEntry.description &&
        billable == timeEntry.billable &&
        projectId == timeEntry.projectId &&
        taskId == timeEntry.taskId &&
        workspaceId == timeEntry.workspaceId &&
        tagIds == timeEntry.tagIds

fun Favorite.isDerivedFrom(timeEntry: EditableTimeEntry) =
    description == timeEntry.description &&
        billable == timeEntry.billable &&
        projectId == timeEntry.projectId &&
        taskId == timeEntry.taskId &&
        workspaceId == timeEntry.workspaceId &&
        tagIds == timeEntry.tagIds
