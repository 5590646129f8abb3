/*
 * When invoked, resets the controller's app info, but only if the config's settings are enabled
 * and options.b() returns true. It then passes the controller, config, start date, sources and
 * bridges to RecordingController.applyResults.
 */
package app.activity

import app.session.SessionInitContext
import io.heap.core.Options
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import java.util.Date

class StartupTask(
    private val config: SessionInitContext,
    private val options: Options,
    private val runtime: RecordingController,
    private val startDate: Date,
    private val sources: Map<String, Source>,
    private val bridges: List<RuntimeBridge>
) : () -> Unit {

    override fun invoke() {
        if (config.settings.enabled && options.b()) {
            runtime.getAppInfo().reset()
        }
        // applyResults runs whether or not the reset happened, and any reset comes before it.
        RecordingController.applyResults(runtime, config, startDate, sources, bridges)
    }
}
