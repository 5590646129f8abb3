/*
 * Request body for Google sign-in. The Kotlin property token is sent under the JSON key
 * credential, and timezone may be null.
 */
package com.weltera.api.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleAuthorizationBody(
    @Json(name = "client_id")
    val clientId: String,
    @Json(name = "credential")
    val token: String,
    @Json(name = "tos_accepted")
    val tosAccepted: Boolean,
    @Json(name = "timezone")
    val timezone: String?
)
