package com.weltera.api.network.models.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ids.ClientId
import ids.FavoriteId
import ids.GoalId
import app.timeentry2.ProjectId
import app.timeentry2.TagId
import app.timeentry2.TaskId
import ids.TimeEntryId
import ids.TimeEntryInvitationId
import app.timeentry2.WorkspaceId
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
    @Json(name = "time_entries") val timeEntries: List<PushActionResult<PullApiTimeEntry, TimeEntryId.Local, TimeEntryId.Server>>?,
    val workspaces: List<PushActionResult<PullApiWorkspace, WorkspaceId.Local, WorkspaceId.Server>>?,
    val projects: List<PushActionResult<PullApiProject, ProjectId.Local, ProjectId.Server>>?,
    val clients: List<PushActionResult<PullApiClient, ClientId.Local, ClientId.Server>>?,
    val tasks: List<PushActionResult<PullApiTask, TaskId.Local, TaskId.Server>>?,
    val tags: List<PushActionResult<PullApiTag, TagId.Local, TagId.Server>>?,
    val user: ActionResult<PullApiUser>?,
    val preferences: ActionResult<PullApiPreferences>?,
    val favorites: List<PushActionResult<PullApiFavorite, FavoriteId.Local, FavoriteId.Server>>?,
    val goals: List<PushActionResult<PullApiGoal, GoalId.Local, GoalId.Server>>?,
    @Json(name = "time_entry_invitations") val timeEntryInvitations: List<PushActionResult<PullApiTimeEntryInvitation, TimeEntryInvitationId.Local, TimeEntryInvitationId.Server>>?
)
