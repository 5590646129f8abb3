/*
 * Moshi model holding a single authorization_code string, read through a generated adapter.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAuthorizationToken(
    @Json(name = "authorization_code") val authorizationCode: String
)
