/*
 * Error payload holding a numeric code and a message text read from default_message.
 */
package com.weltera.api.network.models.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorMessage(
    val code: Long,
    @Json(name = "default_message")
    val defaultMessage: String
)
