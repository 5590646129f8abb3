/*
 * Groups time entries, workspaces, projects, clients, tasks and tags into read-only maps, each
 * keyed by its own id type.
 */
package com.weltera.timer.common.domain

import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace

/**
 * Every map defaults to empty, so a partial set can be built.
 */
data class EntitiesMap(
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry> = emptyMap(),
    val workspaces: Map<Workspace.LocalId, Workspace> = emptyMap(),
    val projects: Map<Project.ProjectId, Project> = emptyMap(),
    val clients: Map<Client.ClientLocalId, Client> = emptyMap(),
    val tasks: Map<Task.LocalId, Task> = emptyMap(),
    val tags: Map<Tag.LocalId, Tag> = emptyMap()
)
