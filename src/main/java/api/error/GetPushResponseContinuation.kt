/*
 * Fetches a push result from the sync API, sending the stored request UUID as text.
 */
package api.error

import java.util.UUID

class GetPushResponseContinuation(
    private val client: ClientDaoImpl,
    private val requestId: UUID,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = client.syncApi.getPushResult(requestId = requestId.toString())
}
