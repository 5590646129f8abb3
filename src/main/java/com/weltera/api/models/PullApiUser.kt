/*
 * Holds one user record read from JSON; the `@Json` names map the snake_case keys onto the Kotlin
 * properties.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.OAuthProvider
import app.timeentry2.User
import app.timeentry2.Workspace
import java.time.OffsetDateTime

/**
 * `oauthProviders` and `togglAccountsId` are the only parameters with defaults, so only these two
 * fall back to a value, an empty list or null, when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class PullApiUser(
    val id: User.UserServerId,
    @Json(name = "api_token") val apiToken: String,
    @Json(name = "beginning_of_week") val beginningOfWeek: Int,
    @Json(name = "default_workspace_id") val defaultWorkspaceId: Workspace.ServerId?,
    val email: String,
    val fullname: String,
    val timezone: String?,
    @Json(name = "pg_time_zone_name") val timezoneName: String?,
    @Json(name = "oauth_providers") val oauthProviders: List<OAuthProvider> = emptyList(),
    @Json(name = "toggl_accounts_id") val togglAccountsId: String? = null,
    @Json(name = "intercom_hash") val intercomHash: String,
    @Json(name = "authorization_updated_at") val authorizationUpdatedAt: OffsetDateTime?,
    @Json(name = "created_at") val createdAt: OffsetDateTime?,
)
