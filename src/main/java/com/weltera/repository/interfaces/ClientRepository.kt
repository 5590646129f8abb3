/*
 * Exposes clients as a flow and creates a client from a DTO, returning the created Client.
 */
package com.weltera.repository.interfaces

import app.timeentry2.Client
import com.weltera.repository.dto.CreateClientDTO
import kotlinx.coroutines.flow.Flow

interface ClientRepository {
    fun loadClients(): Flow<List<Client>>

    suspend fun createClient(client: CreateClientDTO): Client
}
