/*
 * Describes the body of a push request, grouping outgoing changes by entity kind. Most kinds carry
 * a list of PushAction typed by the kind's push model and its local and server id types.
 * Preferences and user carry a single PushSingletonAction instead.
 */
package com.weltera.api.network.models.sync

import app.timeentry2.Client
import app.timeentry2.Favorite
import app.timeentry2.Goal
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.Workspace
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weltera.api.models.PushApiClient
import com.weltera.api.models.PushApiFavorite
import com.weltera.api.models.PushApiGoal
import com.weltera.api.models.PushApiPreferences
import com.weltera.api.models.PushApiProject
import com.weltera.api.models.PushApiTag
import com.weltera.api.models.PushApiTask
import com.weltera.api.models.PushApiTimeEntry
import com.weltera.api.models.PushApiTimeEntryInvitation
import com.weltera.api.models.PushApiUser
import com.weltera.api.models.PushApiWorkspace

@JsonClass(generateAdapter = true)
data class PushBody(
    @Json(name = "time_entries")
    val timeEntries: List<PushAction<PushApiTimeEntry, TimeEntry.LocalId, TimeEntry.ServerId>>? = null,
    val workspaces: List<PushAction<PushApiWorkspace, Workspace.LocalId, Workspace.ServerId>>? = null,
    val projects: List<PushAction<PushApiProject, Project.ProjectId, Project.ServerId>>? = null,
    val clients: List<PushAction<PushApiClient, Client.ClientLocalId, Client.ClientServerId>>? = null,
    val tasks: List<PushAction<PushApiTask, Task.LocalId, Task.ServerId>>? = null,
    val tags: List<PushAction<PushApiTag, Tag.LocalId, Tag.ServerId>>? = null,
    val preferences: PushSingletonAction<PushApiPreferences>? = null,
    val user: PushSingletonAction<PushApiUser>? = null,
    val favorites: List<PushAction<PushApiFavorite, Favorite.LocalId, Favorite.ServerId>>? = null,
    val goals: List<PushAction<PushApiGoal, Goal.LocalId, Goal.ServerId>>? = null,
    @Json(name = "time_entry_invitations")
    val timeEntryInvitations: List<PushAction<PushApiTimeEntryInvitation, TimeEntryInvitation.LocalId, TimeEntryInvitation.ServerId>>? = null
)
