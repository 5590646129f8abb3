/*
 * Sends locally dirty entities to the sync API as one push request keyed by a fresh UUID. The id
 * is stored before the call. It is cleared after the response is processed or on a bad request. A
 * timeout leaves the id stored, so the request can later be resolved as outstanding.
 */
package sync.sequence

import api.error.SyncApi
import com.weltera.models.domain.SyncReason
import app.util.DataStoreHelper
import com.weltera.api.exceptions.BadRequestException
import com.weltera.api.exceptions.CallTimeoutException
import com.weltera.api.network.models.sync.PushBody
import app.pushrequest.PushRequestIdStorage
import resultmapping.logPushBody
import resultmapping.logPushResponse
import sync.processing.DirtyEntitiesSelector
import sync.processing.RequestProcessor
import sync.processing.ResponseProcessor
import timber.log.Timber
import java.util.UUID

class PushSync(
    private val syncApiClient: SyncApi,
    private val dirtyEntitiesSelector: DirtyEntitiesSelector,
    private val requestProcessor: RequestProcessor,
    private val responseProcessor: ResponseProcessor,
    private val pushRequestIdStorage: PushRequestIdStorage,
) : SuspendAction {
    override suspend fun emit(event: SyncReason) {
        val entities = dirtyEntitiesSelector.selectDirtyEntities()
        val requestBody = requestProcessor.preparePushRequest(entities)

        // An empty body means there is nothing to send, so no request id is stored and no entity
        // is marked.
        if (requestBody.isEmpty()) {
            Timber.tag("SyncStep:Push").i("No dirty entities to push")
            return
        }

        // Throws IllegalStateException when an earlier push id is still stored, before any entity
        // is marked as syncing.
        check(!pushRequestIdStorage.hasOutstandingRequest()) {
            "The push interactor can be executed only when there is no other outstanding push request."
        }

        logPushBody(requestBody)
        requestProcessor.markEntitiesAsSyncing(entities)

        tryPushingData(requestBody)
    }

    private suspend fun pushData(body: PushBody) {
        val requestId = UUID.randomUUID()
        // The id is saved before the network call, so a timed-out call still leaves an id to look
        // up.
        DataStoreHelper.put(pushRequestIdStorage.dataStore, pushRequestIdStorage.requestIdKey, requestId.toString())

        Timber.tag("SyncStep:Push").i("Push request started UUID $requestId")

        val response = syncApiClient.pushChanges(requestId, body)

        Timber.tag("SyncStep:Push").i("Push request finished UUID $requestId")

        logPushResponse(
            response = response,
            logTag = "SyncStep:Push",
        )
        responseProcessor.process(response)
        // Any exception from process other than BadRequestException or CallTimeoutException
        // propagates and leaves the id stored.
        pushRequestIdStorage.clearRequestId()
    }

    private suspend fun tryPushingData(body: PushBody) = try {
        pushData(body = body)
    } catch (badRequestException: BadRequestException) {
        // Clears the id before rethrowing, so a rejected push is not treated as outstanding.
        pushRequestIdStorage.clearRequestId()
        throw badRequestException
    } catch (timeoutException: CallTimeoutException) {
        // On timeout the request id stays stored, so the request is resolved later as outstanding.
    }
}
