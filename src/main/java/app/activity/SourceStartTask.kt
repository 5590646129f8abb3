/*
 * Starts recording on the source in one map entry, using options read from the holder when run.
 */
package app.activity

import app.init.OptionsHolder
import io.heap.core.api.plugin.contract.Source

class SourceStartTask(private val sourceEntry: Map.Entry<String, Source>, private val optionsHolder: OptionsHolder) {
    suspend fun run() {
        sourceEntry.value.onStartRecording(optionsHolder.options)
    }
}
