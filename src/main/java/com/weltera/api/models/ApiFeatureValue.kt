/*
 * Holds one feature's numeric id, name and enabled state as read from JSON.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiFeatureValue(
    @Json(name = "feature_id") val featureId: Long,
    val name: String,
    val enabled: Boolean
)
