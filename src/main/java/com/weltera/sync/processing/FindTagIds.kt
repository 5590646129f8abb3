package com.weltera.sync.processing

import com.weltera.api.models.TemporaryOrExisting
import app.timeentry2.Tag

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

// Tags that have no stored server id yet fall back to their local id.
internal suspend fun RequestProcessor.findTagIds(
    tagIds: Set<Tag.LocalId>
): List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>> =
    tagIds
        .asFlow()
        .map { id ->
            tryFindingCorrespondingServerIdOrFallbackToLocalId(id) {
                // A missing tag row yields null, so that tag is sent as temporary with its local
                // id; order follows the set's iteration order.
                tagDao.getById(it)?.serverId
            }
        }
        .toList()
