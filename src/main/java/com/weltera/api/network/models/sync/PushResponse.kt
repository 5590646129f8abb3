package com.weltera.api.network.models.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Client
import app.timeentry2.Favorite
import app.timeentry2.Goal
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.Workspace
import com.weltera.api.models.PullApiClient
import com.weltera.api.models.PullApiFavorite
import com.weltera.api.models.PullApiGoal
import com.weltera.api.models.PullApiPreferences
import com.weltera.api.models.PullApiProject
import com.weltera.api.models.PullApiTag
import com.weltera.api.models.PullApiTask
import com.weltera.api.models.PullApiTimeEntry
import com.weltera.api.models.PullApiTimeEntryInvitation
import com.weltera.api.models.PullApiUser
import com.weltera.api.models.PullApiWorkspace

/**
 * Response counterpart of PushBody: per entity type, a list of PushActionResult keyed by local and
 * server ids. User and preferences are single ActionResult values. Every property is nullable and
 * has no default, so an absent key and an explicit null both read as null.
 */
@JsonClass(generateAdapter = true)
data class PushResponse(
    @Json(name = "time_entries") val timeEntries: List<PushActionResult<PullApiTimeEntry, TimeEntry.LocalId, TimeEntry.ServerId>>?,
    val workspaces: List<PushActionResult<PullApiWorkspace, Workspace.LocalId, Workspace.ServerId>>?,
    val projects: List<PushActionResult<PullApiProject, Project.ProjectId, Project.ServerId>>?,
    val clients: List<PushActionResult<PullApiClient, Client.ClientLocalId, Client.ClientServerId>>?,
    val tasks: List<PushActionResult<PullApiTask, Task.LocalId, Task.ServerId>>?,
    val tags: List<PushActionResult<PullApiTag, Tag.LocalId, Tag.ServerId>>?,
    val user: ActionResult<PullApiUser>?,
    val preferences: ActionResult<PullApiPreferences>?,
    val favorites: List<PushActionResult<PullApiFavorite, Favorite.LocalId, Favorite.ServerId>>?,
    val goals: List<PushActionResult<PullApiGoal, Goal.LocalId, Goal.ServerId>>?,
    @Json(name = "time_entry_invitations") val timeEntryInvitations: List<PushActionResult<PullApiTimeEntryInvitation, TimeEntryInvitation.LocalId, TimeEntryInvitation.ServerId>>?
)
