package com.weltera.api.network.models.feedback

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One entry of the feedback data list.
 */
@JsonClass(generateAdapter = true)
data class KeyValue(
    val key: String,
    val value: String,
) : Serializable
