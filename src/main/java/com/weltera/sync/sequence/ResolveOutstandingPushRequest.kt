/*
 * Polls the server for the response to a stored push id until the storage reports none
 * outstanding, processing the response and then clearing the id. A not-found reply clears the id,
 * a timeout retries after a random pause, and after twenty polls the id is cleared and
 * TooManyRetries is thrown.
 */
package com.weltera.sync.sequence

import com.weltera.api.clients.SyncApiClient
import com.weltera.api.exceptions.CallTimeoutException
import com.weltera.api.exceptions.NotFoundException
import com.weltera.common.feature.exceptions.TooManyRetries
import com.weltera.common.services.PushRequestIdStorage
import com.weltera.models.domain.SyncReason
import com.weltera.sync.extensions.log
import com.weltera.sync.processing.ResponseProcessor
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlin.random.Random

class ResolveOutstandingPushRequest @Inject constructor(
    private val syncApiClient: SyncApiClient,
    private val responseProcessor: ResponseProcessor,
    private val pushRequestIdStorage: PushRequestIdStorage
) : SyncStep {
    companion object {
        const val maxRepetitions = 20
        val minDelay = Duration.ofSeconds(1)
        val variableDelayComponent = Duration.ofSeconds(4)
    }

    override suspend fun run(syncReason: SyncReason) {
        var n = 0
        while (pushRequestIdStorage.hasOutstandingRequest()) {
            // Checked before counting, so at most maxRepetitions polls run; a 21st pass that still
            // finds an outstanding id clears it and throws with n = 20.
            if (n >= maxRepetitions) {
                pushRequestIdStorage.clear()
                throw TooManyRetries(n)
            }
            n++
            if (n > 1) {
                // Only polls after the first one wait, for 1000 ms plus a random part below 4000
                // ms.
                delay(calculateRandomDelay())
            }
            tryGettingResponse()
        }
    }

    private suspend fun tryGettingResponse() =
        try {
            getResponse()
        } catch (e: NotFoundException) {
            pushRequestIdStorage.clear()
        } catch (e: CallTimeoutException) {
            Unit
        }

    private suspend fun getResponse() {
        val id = pushRequestIdStorage.get() ?: return
        val response = syncApiClient.getPushResponse(id)
        response.log("SyncStep:Outstanding")
        responseProcessor.process(response)
        // Cleared only after processing returns, so a failure in process leaves the id stored for
        // another attempt.
        pushRequestIdStorage.clear()
    }

    private fun calculateRandomDelay(): Long =
        minDelay.toMillis() +
        generateRandomMillis(variableDelayComponent).toLong()
}

private fun generateRandomMillis(max: Duration): Double =
    max.toMillis().toDouble() * Random.nextDouble()
