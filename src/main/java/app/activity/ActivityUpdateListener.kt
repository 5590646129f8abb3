package app.activity

import app.activityinfo.ActivityInfo
import app.session.SessionRegistry
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import kotlinx.coroutines.runBlocking
import java.util.Date

/**
 * Listens for activity updates and distributes them to sources as well as any runtime bridges.
 */
class ActivityUpdateListener(private val heapState: RecordingController) : SessionRegistry.Listener {
    override fun onActivityUpdated(activityInfo: ActivityInfo) {
        // Copy the current sources into a list so this invocation works on a fixed snapshot.
        val sources = heapState.registry.sources.values.toList()
        // All sources are notified before any bridge, and every callback receives the same
        // timestamp.
        val bridges = heapState.registry.bridges
        val time = Date()

        for (source in sources) {
            // runBlocking blocks the calling thread until this source's callback finishes, so
            // sources are handled one at a time in snapshot order.
            runBlocking { source.onActivityForegrounded(activityInfo, time) }
        }

        for (bridge in bridges) {
            // Each bridge is likewise awaited before the next one starts.
            runBlocking { bridge.onActivityForegrounded(activityInfo, time) }
        }
    }
}
