package com.weltera.api.network.models.pushServices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the push services subscribe and unsubscribe calls.
 */
@JsonClass(generateAdapter = true)
data class FcmRegistrationToken(
    @Json(name = "fcm_registration_token") val token: String
)
