/*
 * Reads the client row by local id from the processor's client DAO and returns its server id, or
 * null when no row exists.
 */
package com.weltera.sync.processing

import app.timeentry2.Client

internal suspend fun RequestProcessor.findClientServerId(id: Client.ClientLocalId): Client.ClientServerId? =
    clientDao.getById(id)?.serverId
