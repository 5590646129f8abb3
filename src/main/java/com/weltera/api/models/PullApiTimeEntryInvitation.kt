/*
 * Holds one time-entry invitation as pulled; every field is non-null, so each JSON key must be
 * present and not null.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.timeentry2.TimeEntryInvitation
import app.timeentry2.User
import app.timeentry2.Workspace

/**
 * The nested time_entry object decodes through PullTimeEntryBlueprint's own adapter.
 */
@JsonClass(generateAdapter = true)
public data class PullApiTimeEntryInvitation(
  @Json(name = "time_entry_invitation_id")
  val serverId: TimeEntryInvitation.ServerId,
  @Json(name = "workspace_id")
  val workspaceId: Workspace.ServerId,
  @Json(name = "shared_by_user_id")
  val sharedById: User.UserServerId,
  @Json(name = "shared_by_user_name")
  val sharedByName: String,
  @Json(name = "time_entry")
  val timeEntry: PullTimeEntryBlueprint
)
