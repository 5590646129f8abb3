/*
 * Tells one runtime bridge that recording has stopped, when run.
 */
package app.activity

import io.heap.core.api.plugin.contract.RuntimeBridge

class BridgeStopTask(private val bridge: RuntimeBridge) {
    suspend fun run() {
        bridge.onStopRecording()
    }
}
