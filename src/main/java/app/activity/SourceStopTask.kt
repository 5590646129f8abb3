/*
 * Stops recording on the source held by one map entry.
 */
package app.activity

import io.heap.core.api.plugin.contract.Source

class SourceStopTask(private val sourceEntry: Map.Entry<String, Source>) {
    suspend fun run() {
        sourceEntry.value.onStopRecording()
    }
}
