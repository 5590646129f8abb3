/*
 * Pushes locally changed entities to the sync API as one sync step: it collects dirty entities,
 * builds a request body, stops early when there is nothing to send, and refuses to start while
 * storage still reports an outstanding push. It then marks the entities as syncing and sends them
 * under a fresh UUID. That id is stored before the call and cleared after the response is
 * processed or when the request is rejected, so a timed-out push leaves it stored.
 */
package com.weltera.sync.sequence

import com.weltera.api.clients.SyncApiClient
import com.weltera.api.exceptions.BadRequestException
import com.weltera.api.exceptions.CallTimeoutException
import com.weltera.api.network.models.sync.PushBody
import com.weltera.api.network.models.sync.isEmpty
import com.weltera.common.services.PushRequestIdStorage
import com.weltera.models.domain.SyncReason
import com.weltera.sync.extensions.log
import com.weltera.sync.processing.DirtyEntitiesSelector
import com.weltera.sync.processing.RequestProcessor
import com.weltera.sync.processing.ResponseProcessor
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

class PushSync @Inject constructor(
    private val syncApiClient: SyncApiClient,
    private val dirtyEntitiesSelector: DirtyEntitiesSelector,
    private val requestProcessor: RequestProcessor,
    private val responseProcessor: ResponseProcessor,
    private val pushRequestIdStorage: PushRequestIdStorage
) : SyncStep {

    override suspend fun run(syncReason: SyncReason) {
        val unsyncedEntities = dirtyEntitiesSelector.getAllDirty()
        val requestBody = requestProcessor.preparePushRequest(unsyncedEntities)

        if (requestBody.isEmpty) {
            Timber.tag("SyncStep:$TAG").i("No dirty entities to push")
            return
        }

        // Checked only after the empty case returns, so a run with nothing to push finishes
        // quietly even while an earlier request is outstanding.
        if (pushRequestIdStorage.hasOutstandingRequest())
            throw IllegalStateException("The push interactor can be executed only when there is no other outstanding push request.")

        requestBody.log("SyncStep:$TAG")
        requestProcessor.markEntitiesAsSyncing(unsyncedEntities)
        tryPushingData(requestBody)
    }

    private suspend fun tryPushingData(requestBody: PushBody) {
        try {
            pushData(requestBody)
        } catch (e: BadRequestException) {
            // The id is dropped before rethrowing, so the rejected request no longer counts as
            // outstanding.
            pushRequestIdStorage.clear()
            throw e
        } catch (e: CallTimeoutException) {
            // a timed-out push is ignored; the stored request id is kept
        }
    }

    private suspend fun pushData(requestBody: PushBody) {
        val requestId = UUID.randomUUID()
        // Stored before the network call, so a push that fails mid-request still leaves its id
        // recorded.
        pushRequestIdStorage.set(requestId)

        Timber.tag("SyncStep:$TAG").i("Push request started UUID $requestId")
        val response = syncApiClient.push(requestId, requestBody)
        Timber.tag("SyncStep:$TAG").i("Push request finished UUID $requestId")

        response.log("SyncStep:$TAG")
        responseProcessor.process(response)
        // Reached only if the call and response processing did not throw; any other exception
        // propagates with the id still stored.
        pushRequestIdStorage.clear()
    }

    companion object {
        private const val TAG = "Push"
    }
}
