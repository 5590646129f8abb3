/*
 * Extension functions that turn pulled tags and tag push results into TagWrapper form, so they can
 * go through the syncable-entity sync path.
 */
package com.weltera.sync.wrappers

import com.weltera.api.models.PullApiTag
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.PushActionResult
import app.timeentry2.Tag

fun PullApiTag.wrap() = TagWrapper(this)

fun List<PullApiTag>.wrap() = map { it.wrap() }

/**
 * Type and meta pass through unchanged; only the payload is converted, and a null payload stays
 * null.
 */
fun List<PushActionResult<PullApiTag, Tag.LocalId, Tag.ServerId>>
    .wrapResults(): List<PushActionResult<TagWrapper, Tag.LocalId, Tag.ServerId>> =
    map { PushActionResult(it.type, it.meta, it.payload?.wrapActionResult()) }

/**
 * Error results reuse their result; plain success carries no entity, so a new one is built.
 */
fun ActionResult<PullApiTag>.wrapActionResult(): ActionResult<TagWrapper> =
    when (this) {
        is ActionResult.EntitySuccessResult -> ActionResult.EntitySuccessResult(result.wrap())
        is ActionResult.SuccessResult -> ActionResult.SuccessResult()
        is ActionResult.ErrorResult -> ActionResult.ErrorResult(result)
    }
