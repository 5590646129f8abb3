/*
 * Captures a controller, an init context, a date, sources and bridges, and later hands them to
 * RecordingController.applyResults when invoked as a no-argument function.
 */
package app.activity

import app.init.SessionInitContext
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import java.util.Date

/**
 * Applies the session initialization result to the recording controller.
 */
class SessionInitAction(
    private val heapState: RecordingController,
    private val initContext: SessionInitContext,
    private val date: Date,
    private val sources: Map<String, Source>,
    private val bridges: List<RuntimeBridge>
) : () -> Unit {
    override fun invoke() {
        // The arguments are passed unchanged and in constructor order.
        RecordingController.applyResults(heapState, initContext, date, sources, bridges)
    }
}
