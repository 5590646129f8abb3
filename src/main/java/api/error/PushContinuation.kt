/*
 * When invoked, posts the stored push body to the sync API under the request UUID in string form.
 */
package api.error

import com.weltera.api.network.models.sync.PushBody
import java.util.UUID

class PushContinuation(
    private val client: ClientDaoImpl,
    private val requestId: UUID,
    private val pushBody: PushBody,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = client.syncApi.postPush(
        requestId = requestId.toString(),
        pushBody = pushBody
    )
}
