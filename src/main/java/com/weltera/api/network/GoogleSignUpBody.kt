/*
 * JSON body for a Google sign-up: token and timezone, with defaults for workspace, provider
 * "google" and tos_accepted true.
 */
package com.weltera.api.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GoogleSignUpBody(
    val token: String,
    val timezone: String?,
    val workspace: WorkspaceSignUpBody = WorkspaceSignUpBody(),
    val provider: String = "google",
    @Json(name = "tos_accepted")
    val tosAccepted: Boolean = true
)
