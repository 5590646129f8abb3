/*
 * Immutable value holding one favorite's display data, where project and task may be null.
 */
package com.weltera.timer.favorite.list.domain

import app.timeentry2.Favorite
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

/**
 * As a data class, equality compares every field, and tags is a Set, so tag order does not affect
 * equality.
 */
data class FavoriteViewModel(
    val id: Favorite.LocalId,
    val description: String,
    val billable: Boolean,
    val project: Project?,
    val task: Task?,
    val workspaceId: Workspace.LocalId,
    val tags: Set<Tag>,
    val pendingDeletion: Boolean
)
