/*
 * Pairs an action type with an optional payload of type T.
 */
package com.weltera.api.network.models.sync

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushSingletonAction<T>(val type: ActionType, val payload: T?)
