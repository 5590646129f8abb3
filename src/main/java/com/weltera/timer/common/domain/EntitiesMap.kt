package com.weltera.timer.common.domain

import com.weltera.models.domain.Client
import com.weltera.models.domain.Project
import com.weltera.models.domain.Tag
import com.weltera.models.domain.Task
import com.weltera.models.domain.TimeEntry
import com.weltera.models.domain.Workspace

/**
 * Each map is keyed by the entity's local id, and every map defaults to empty, so an instance can
 * be built holding only the entity kinds it needs.
 */
data class EntitiesMap(
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry> = emptyMap(),
    val workspaces: Map<Workspace.LocalId, Workspace> = emptyMap(),
    val projects: Map<Project.LocalId, Project> = emptyMap(),
    val clients: Map<Client.LocalId, Client> = emptyMap(),
    val tasks: Map<Task.LocalId, Task> = emptyMap(),
    val tags: Map<Tag.LocalId, Tag> = emptyMap()
)
