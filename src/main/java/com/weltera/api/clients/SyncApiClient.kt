/*
 * Declares suspending sync calls: push a body under a UUID, re-read that push's response, and pull
 * changes.
 */
package com.weltera.api.clients

import com.weltera.api.network.models.sync.PullResponse
import com.weltera.api.network.models.sync.PushBody
import com.weltera.api.network.models.sync.PushResponse
import java.util.UUID

interface SyncApiClient {
    suspend fun push(uuid: UUID, body: PushBody): PushResponse

    suspend fun getPushResponse(uuid: UUID): PushResponse

    /**
     * When since is left out, it defaults to null.
     */
    suspend fun pull(since: Long? = null): PullResponse
}
