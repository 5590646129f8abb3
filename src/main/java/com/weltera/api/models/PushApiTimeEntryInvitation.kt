/*
 * Wraps a single Action so it can be pushed as JSON.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonClass
import values.Action

@JsonClass(generateAdapter = true)
data class PushApiTimeEntryInvitation(
    val action: Action
)
