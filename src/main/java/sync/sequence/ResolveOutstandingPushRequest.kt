package sync.sequence

import api.error.SyncApi
import com.weltera.models.domain.SyncReason
import com.weltera.api.exceptions.CallTimeoutException
import com.weltera.api.exceptions.NotFoundException
import com.weltera.common.feature.exceptions.TooManyRetries
import app.pushrequest.PushRequestIdStorage
import resultmapping.logPushResponse
import sync.processing.ResponseProcessor
import ui.Delays
import java.time.Duration

/**
 * Try and resolve the outstanding push request.
 *
 * If the push request responded in a supported manner, process the push response.
 *
 * If the push request is not found, its id is cleared; on a timeout, it is retried
 * after a randomized delay, up to 20 times.
 *
 */
class ResolveOutstandingPushRequest(
    private val syncApiClient: SyncApi,
    private val responseProcessor: ResponseProcessor,
    private val pushRequestIdStorage: PushRequestIdStorage,
) : SuspendAction {
    companion object {
        private val SHORT_DELAY = Duration.ofSeconds(1)
        private val LONG_DELAY = Duration.ofSeconds(4)
    }

    override suspend fun emit(event: SyncReason) {
        var retries = 0
        while (pushRequestIdStorage.hasOutstandingRequest()) {
            // After 20 attempts the id is dropped so the sync does not stay blocked on one request
            // forever.
            if (retries >= 20) {
                pushRequestIdStorage.clearRequestId()
                throw TooManyRetries(retries)
            }

            retries++

            if (retries > 1) {
                // Each retry after the first waits 1 second plus a random 0 to 4 seconds, so the
                // wait falls between 1 and 5 seconds.
                Delays.delay(SHORT_DELAY.toMillis() + scaledMillis(LONG_DELAY).toLong())
            }

            tryGettingResponse()
        }
    }

    private suspend fun getResponse() {
        // With no stored id there is nothing to resolve, and the loop ends once the id is checked
        // again.
        val outstandingRequestId = pushRequestIdStorage.getRequestId() ?: return
        val response = syncApiClient.getPushResponse(outstandingRequestId)
        logPushResponse(
            response = response,
            logTag = "SyncStep:Outstanding",
        )
        responseProcessor.process(response)
        pushRequestIdStorage.clearRequestId()
    }

    private suspend fun tryGettingResponse() = try {
        getResponse()
    } catch (_: NotFoundException) {
        // A request the server does not know can never be resolved, so its id is dropped.
        pushRequestIdStorage.clearRequestId()
    } catch (timeoutException: CallTimeoutException) {
        // On timeout the request id stays stored and the request is tried again.
    }
}
