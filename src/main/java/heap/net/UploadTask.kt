/*
 * Runs one upload cycle each time the coordinator's handler runs it, then reposts itself with the
 * next delay. Failures other than ThreadDeath go to HeapLifecycle.reportError. An exception thrown
 * before postDelayed leaves no further run scheduled.
 */
package heap.net

import app.heap.HeapLifecycle
import app.log.LogLevel
import app.log.LogManager
import environment.state.OptionsHolder

internal class UploadTask(val coordinator: UploadCoordinator) : Runnable {
    override fun run() {
        runCatching { uploadIfReady() }.onFailure {
            // ThreadDeath keeps propagating.
            if (it is ThreadDeath) throw it
            // Any other failure is handed to the lifecycle's error handler.
            HeapLifecycle.reportError(it)
        }
    }

    fun uploadIfReady() {
        // A cleared running flag ends the chain without reposting.
        if (!coordinator.running.get()) return
        // Checked both before and after the upload, so a stop request made during the upload also
        // ends the chain. If the coordinator is already stopped, stop throws, and run reports that
        // exception.
        if (HeapLifecycle.isStopRequested()) {
            coordinator.stop()
            return
        }
        // The offline path and the empty-options path keep this base delay.
        var nextInterval = coordinator.uploadIntervalMs
        if (coordinator.connectivity.isConnected()) {
            val optionsHolder = OptionsHolder.fromState(coordinator.stateManager.state)
            if (optionsHolder != OptionsHolder.EMPTY) {
                // When shouldUpload returns true, the base delay stays. When it returns false, the
                // task backs off: with a 30000 ms interval, the next run comes after 120000 ms.
                nextInterval = if (coordinator.dataUploaderService.shouldUpload(
                                        coordinator.dataStoreUploaderOperations,
                                        optionsHolder
                                                .environmentState,
                                )
                )
                        coordinator.uploadIntervalMs
                else coordinator.maxUploadIntervalMs
            } else {
                if (LogLevel.INFO >= LogLevel.TRACE) {
                    LogManager.d(
                            LogLevel.TRACE,
                            "Current environment state is empty. " +
                                            "Uploader is pushing back to max upload interval.",
                            null,
                            null,
                    )
                }
            }
        } else {
            LogManager.d(
                    "No active network connection found. " +
                                    "Heap will try again later.",
            )
        }
        if (HeapLifecycle.isStopRequested()) {
            coordinator.stop()
            return
        }
        // Covers a stop() made from elsewhere during this run, which clears the running flag.
        if (coordinator.running.get()) {
            val currentTimeMillis = System.currentTimeMillis()
            coordinator.handler.postDelayed(
                    this,
                    nextInterval,
            )
        }
    }
}
