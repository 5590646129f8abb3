/*
 * Runs periodic uploads on a background HandlerThread. tryUpload stores the upload filter, event
 * store and state manager in lateinit fields, starts the thread and posts UploadTask after
 * uploadIntervalMs. UploadTask reads those fields and reposts itself. The running and stopped
 * flags gate the lifecycle: tryUpload must succeed before stop, and after stop the coordinator
 * cannot be started again.
 */
package heap.net

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import app.heap.EventStore
import app.heap.UploadFilter
import app.heap.UploadRunner
import app.heap.UploadRunner.RunnerProvider
import app.log.LogLevel
import app.log.LogManager
import environment.state.EnvironmentStateManager
import io.heap.core.common.bail.HeapException
import java.util.concurrent.atomic.AtomicBoolean

internal class UploadCoordinator(val uploadIntervalMs: Long, context: Context) : UploadRunner {

    /**
     * This is the back-off delay used when the filter declines to upload. An interval of 30000 ms
     * gives 120000 ms.
     */
    val maxUploadIntervalMs = uploadIntervalMs * 4
    val running = AtomicBoolean(false)
    val stopped = AtomicBoolean(false)
    /**
     * Assigned only in tryUpload, so stop or UploadTask reading it before a successful tryUpload
     * throws UninitializedPropertyAccessException.
     */
    lateinit var handler: Handler
    // Created on the main looper but never posted to.
    private val mainHandler = Handler(Looper.getMainLooper())
    val connectivity = ConnectivityChecker(context)
    val handlerThread = HandlerThread("heap-net-handler", Process.THREAD_PRIORITY_BACKGROUND)
    lateinit var dataUploaderService: UploadFilter
    lateinit var dataStoreUploaderOperations: EventStore
    lateinit var stateManager: EnvironmentStateManager
    val uploadTask = UploadTask(this)

    override fun tryUpload(
            envId: String,
            dataUploaderService: UploadFilter,
            dataStoreUploaderOperations: EventStore,
            stateManager: EnvironmentStateManager,
    ): Boolean {
        // Once stop has run, even a call that threw, every later tryUpload throws.
        if (stopped.get()) {
            throw HeapException("Upload coordinator cannot be used after being stopped.")
        }
        if (running.get().not()) {
            this.dataUploaderService = dataUploaderService
            this.dataStoreUploaderOperations = dataStoreUploaderOperations
            this.stateManager = stateManager
            running.set(true)
            // Reached once per coordinator, because running stays true until stop, and stop blocks
            // any further use. The handler is built only after start, so the thread's looper
            // exists.
            handlerThread.start()
            handler = Handler(handlerThread.looper)
            handler.postDelayed(uploadTask, uploadIntervalMs)
            return true
        } else {
            if (LogLevel.INFO >= LogLevel.TRACE) {
                LogManager.d(
                        LogLevel.TRACE,
                        "Upload coordinator is already running. Call to " +
                                        "startUploading will be ignored.",
                        null,
                        null,
                )
            }
        }
        return false
    }

    fun stop() {
        // getAndSet marks the coordinator as stopped before the running check. Stopping a
        // coordinator that never started throws, but it still leaves that coordinator unusable.
        if (stopped.getAndSet(true)) {
            throw HeapException("Upload coordinator cannot be used after being stopped.")
        }
        if (running.getAndSet(false).not()) {
            throw HeapException("Uploader cannot be stopped if it's not running.")
        }
        handler.removeCallbacks(uploadTask)
        val looper = handler.looper
        LooperUtils.quit(looper)
    }

    class CoordinatorHolder(interval: Long, context: Context) : RunnerProvider {
        /**
         * Kotlin's lazy builds one coordinator per holder on the first get() and returns that same
         * instance after that.
         */
        val coordinator = lazy { UploadCoordinator(interval, context) }
        override fun get(): UploadCoordinator {
            return coordinator.value
        }
    }
}
