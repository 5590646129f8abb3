package com.weltera.api.network.models.sync

import com.weltera.models.domain.AnyLocalId
import com.weltera.models.domain.AnyServerId

/**
 * The meta and payload fields are nullable, so a result may carry neither ids nor an outcome.
 */
data class PushActionResult<T, LocalId : AnyLocalId, ServerId : AnyServerId>(val type: ActionType, val meta: ResponseMetaInfo<LocalId, ServerId>?, val payload: ActionResult<T>?)
