package com.weltera.api.network.models.sync

import com.squareup.moshi.JsonClass
import sync2.ResponseMetaData

/**
 * The type is required, while the payload may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PushSingletonAction<T>(val type: ResponseMetaData, val payload: T?)
