/*
 * Bundles workspaces, projects, tasks and tags in maps keyed by their ids, so each can be looked
 * up directly.
 */
package app.effects2

import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

data class EntitiesHolder(
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val projects: Map<Project.ProjectId, Project>,
    val tasks: Map<Task.LocalId, Task>,
    val tags: Map<Tag.LocalId, Tag>
)
