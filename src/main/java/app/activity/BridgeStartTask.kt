/*
 * Starts recording on one bridge, using options read from the holder when run.
 */
package app.activity

import app.init.OptionsHolder
import io.heap.core.api.plugin.contract.RuntimeBridge

class BridgeStartTask(private val bridge: RuntimeBridge, private val optionsHolder: OptionsHolder) {
    suspend fun run() {
        bridge.onStartRecording(optionsHolder.options)
    }
}
