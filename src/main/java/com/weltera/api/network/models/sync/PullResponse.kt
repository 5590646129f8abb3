package com.weltera.api.network.models.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weltera.api.models.ApiOrganization
import com.weltera.api.models.ApiWorkspaceFeature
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
 * Everything the server changed since the requested time; serverTime is the "since" of the next
 * pull. Read by PullResponseJsonAdapter, which requires every key.
 */
@JsonClass(generateAdapter = true)
data class PullResponse(
    @Json(name = "server_time") val serverTime: Long,
    val clients: List<PullApiClient>,
    val preferences: PullApiPreferences,
    val projects: List<PullApiProject>,
    val tags: List<PullApiTag>,
    val tasks: List<PullApiTask>,
    @Json(name = "time_entries") val timeEntries: List<PullApiTimeEntry>,
    val user: PullApiUser,
    val workspaces: List<PullApiWorkspace>,
    @Json(name = "workspace_features") val workspaceFeatures: List<ApiWorkspaceFeature>,
    val favorites: List<PullApiFavorite>,
    val organizations: List<ApiOrganization>,
    @Json(name = "time_entry_invitations") val timeEntryInvitations: List<PullApiTimeEntryInvitation>,
    val goals: List<PullApiGoal>
)
