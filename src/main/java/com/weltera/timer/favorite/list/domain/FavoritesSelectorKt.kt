/*
 * Builds a row view model from a Favorite by resolving its ids.
 */
@file:JvmName("FavoritesSelectorKt")

package com.weltera.timer.favorite.list.domain

import app.timeentry2.Favorite
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task

/**
 * A null or unknown project or task id gives null, and unknown tag ids are dropped. The pending
 * flag is true only while the id is in the deletion set.
 */
internal fun Favorite.toViewModel(
    projects: Map<Project.ProjectId, Project>,
    tasks: Map<Task.LocalId, Task>,
    tags: Map<Tag.LocalId, Tag>,
    favoritesPendingDeletion: Set<Favorite.LocalId>
) =
    FavoriteViewModel(
        id,
        description,
        billable,
        projectId?.let { projects[it] },
        taskId?.let { tasks[it] },
        workspaceId,
        tagIds.mapNotNull { tags[it] }.toSet(),
        favoritesPendingDeletion.contains(id)
    )
