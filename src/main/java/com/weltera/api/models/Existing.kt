package com.weltera.api.models

import com.weltera.models.domain.AnyLocalId
import com.weltera.models.domain.AnyServerId

/**
 * Refers to an entity by its server id once the server knows it.
 */
data class Existing<LocalId : AnyLocalId, ServerId : AnyServerId>(val id: ServerId) :
    TemporaryOrExisting<LocalId, ServerId>()
