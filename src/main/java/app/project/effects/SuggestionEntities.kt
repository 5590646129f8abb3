/*
 * Bundles the lookup tables a suggestion needs: tags, tasks, clients, projects, time entries and
 * workspaces keyed by their ids, team members and user groups nested per workspace and then by
 * server id, plus the user as a Loadable.
 */
package app.project.effects

import loadable.Loadable
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TeamMember
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.Workspace

data class SuggestionEntities(
    val tags: Map<Tag.LocalId, Tag>,
    val tasks: Map<Task.LocalId, Task>,
    val clients: Map<Client.ClientLocalId, Client>,
    val projects: Map<Project.ProjectId, Project>,
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val teamMembers: Map<Workspace.LocalId, Map<User.UserServerId, TeamMember>>,
    val userGroups: Map<Workspace.LocalId, Map<UserGroup.UserGroupServerId, UserGroup>>,
    val user: Loadable<User>
)
