package com.weltera.sync.sequence

import app.timeentry2.SyncResult
import com.weltera.models.domain.SyncProgress
import com.weltera.models.domain.SyncReason
import com.weltera.api.exceptions.OfflineException
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Listeners are called one after another, in collection order, each suspending in turn.
 */
suspend fun Collection<SyncSequenceListener>.onProgressChanged(syncProgress: SyncProgress, syncReason: SyncReason) = forEach { it.onProgressChanged(syncProgress, syncReason) }

suspend fun Collection<SyncSequenceListener>.onErrorOccurred(exception: Exception, syncReason: SyncReason) = forEach { it.onErrorOccurred(exception, syncReason) }

/**
 * Uses the runtime class name, so subclasses report their own name.
 */
val SyncStep.name get() = this::class.java.simpleName

/**
 * Runs the steps in order with one reason. Listeners hear Syncing before each step and Synced at
 * the end; a network failure (the API client's OfflineException, or an IOException) is reported as OfflineModeDetected and any other failure as Failed
 * and through onErrorOccurred. The failure is rethrown, so a caller only goes on after a complete
 * sync.
 */
class SyncSequence internal constructor(private val steps: List<SyncStep>) {

    // Held while a sync runs, so that one who must not overlap a sync (the sign-out's wipe) can wait
    // for a stopped sync's last write.
    private val running = Mutex()

    /**
     * Returns once no sync runs: a cancelled sync goes on to its next suspension point, and may
     * write what it pulled until then.
     */
    suspend fun awaitIdle() = running.withLock { }

    internal suspend fun sync(listeners: Collection<SyncSequenceListener>, syncReason: SyncReason) = running.withLock {
        try {
            steps.forEachIndexed { index, step ->
                listeners.onProgressChanged(SyncResult.Syncing(index, step.name), syncReason)
                step.run(syncReason)
            }
            listeners.onProgressChanged(SyncResult.Synced, syncReason)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: OfflineException) {
            listeners.onProgressChanged(SyncResult.OfflineModeDetected, syncReason)
            throw exception
        } catch (exception: IOException) {
            listeners.onProgressChanged(SyncResult.OfflineModeDetected, syncReason)
            throw exception
        } catch (exception: Exception) {
            listeners.onProgressChanged(SyncResult.Failed(exception), syncReason)
            listeners.onErrorOccurred(exception, syncReason)
            throw exception
        }
    }
}
