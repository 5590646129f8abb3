package app.timer2

import app.timeentry2.Client
import app.timeentry2.Favorite
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TeamMember
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.Workspace

/**
 * Lookup tables keyed by each entity's local id, except projects, which use Project.ProjectId; team
 * members are grouped first by workspace, then by server user id. Every map defaults to empty.
 */
data class EntitiesMap(
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry> = emptyMap(),
    val workspaces: Map<Workspace.LocalId, Workspace> = emptyMap(),
    val projects: Map<Project.ProjectId, Project> = emptyMap(),
    val clients: Map<Client.ClientLocalId, Client> = emptyMap(),
    val tasks: Map<Task.LocalId, Task> = emptyMap(),
    val tags: Map<Tag.LocalId, Tag> = emptyMap(),
    val favorites: Map<Favorite.LocalId, Favorite> = emptyMap(),
    val teamMembers: Map<Workspace.LocalId, Map<User.UserServerId, TeamMember>> = emptyMap()
)
