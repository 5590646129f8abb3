/*
 * Feedback request: sender email, message text and a list of key-value pairs.
 */
package com.weltera.api.network.models.feedback

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class FeedbackBody(
    val email: String,

    val message: String,

    val data: List<KeyValue>,
) : Serializable
