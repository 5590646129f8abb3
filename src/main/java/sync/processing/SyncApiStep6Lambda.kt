/*
 * Fetches the client by local id from the database and returns its nullable server id.
 */
package sync.processing

import app.timeentry2.Client

suspend fun SyncApiStep6Lambda(
    request: Client.LocalId,
    processor: RequestProcessor
): Client.ServerId? {
    return processor.database.clientDao().get(request).serverId
}
