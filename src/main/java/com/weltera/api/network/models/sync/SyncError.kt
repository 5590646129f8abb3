/*
 * A sync error body holding one ErrorMessage, read from the JSON key "error_message".
 */
package com.weltera.api.network.models.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncError(
    @Json(name = "error_message")
    val errorMessage: ErrorMessage
)
