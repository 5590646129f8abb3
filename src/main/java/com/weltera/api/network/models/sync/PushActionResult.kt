/*
 * Holds one pushed action's type, its optional response metadata, and its optional result payload.
 */
package com.weltera.api.network.models.sync

import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier

data class PushActionResult<T, LocalId : LocalIdentifier, ServerId : ServerIdentifier>(val type: ActionType, val meta: ResponseMetaInfo<LocalId, ServerId>?, val payload: ActionResult<T>?)
