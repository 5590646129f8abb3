/*
 * Holds one pushed change: an action type, optional request meta info typed by local and server
 * ids, and an optional payload.
 */
package com.weltera.api.network.models.sync

import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushAction<T, LocalId : LocalIdentifier, ServerId : ServerIdentifier>(
    val type: ActionType,
    val meta: RequestMetaInfo<LocalId, ServerId>?,
    val payload: T?
)
