package com.weltera.api.network.models.sync

import com.weltera.models.domain.RawIdWrapper

/**
 * Wraps a locally generated id, so it stays distinct from a server-assigned one.
 */
data class ClientAssignedId<out LocalId : RawIdWrapper>(val id: LocalId)
