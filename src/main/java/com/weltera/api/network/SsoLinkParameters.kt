/*
 * Holds a confirmation code, mapped by Moshi to the JSON key confirmation_code.
 */
package com.weltera.api.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SsoLinkParameters(
    @Json(name = "confirmation_code")
    val confirmationCode: String
)
