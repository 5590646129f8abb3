/*
 * Suspends to turn a CreateClientDTO into a Client, and exposes a ClientsFlow.
 */
package app.sync.api

import api.dto.CreateClientDTO
import repository.ClientsFlow
import app.timeentry2.Client

interface ActionHandler {
    suspend fun handleAction(dto: CreateClientDTO): Client

    fun getActionFlow(): ClientsFlow
}
