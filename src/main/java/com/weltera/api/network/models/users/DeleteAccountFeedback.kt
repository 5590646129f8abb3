/*
 * Pairs a comment string with nested closing options, stored under the JSON key closing_options.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccountFeedback(
    val comments: String,
    @Json(name = "closing_options")
    val closingOptions: DeleteAccountClosingOptions
)
