package com.weltera.api.models

import com.weltera.models.domain.AnyLocalId
import com.weltera.models.domain.AnyServerId

/**
 * Refers to an entity by its local id before a server id exists.
 */
data class Temporary<LocalId : AnyLocalId, ServerId : AnyServerId>(val id: LocalId) :
    TemporaryOrExisting<LocalId, ServerId>()
