/*
 * JSON body for an email sign-up; omitted workspace and tos_accepted take the defaults below, and
 * timezone may be null.
 */
package com.weltera.api.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SignUpBody(
    val email: String,
    val password: String,
    val timezone: String?,
    val workspace: WorkspaceSignUpBody = WorkspaceSignUpBody(),
    @Json(name = "tos_accepted")
    val tosAccepted: Boolean = true
)
