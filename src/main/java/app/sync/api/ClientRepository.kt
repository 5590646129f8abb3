/*
 * Exposes a SwitchingFlowSource and suspends to fetch a Tag from an optional CreateTagDTO.
 */
package app.sync.api

import api.dto.CreateTagDTO
import app.startedit.SwitchingFlowSource
import app.timeentry2.Tag

interface ClientRepository {
    fun getClientState(): SwitchingFlowSource

    suspend fun fetchClient(clientId: CreateTagDTO?): Tag
}
