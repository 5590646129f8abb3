/*
 * Implements TraceController on Firebase Performance traces, keeping at most one running Trace per
 * name in activeTraces. start replaces any trace of the same name, stop ends and forgets it, and
 * putAttribute reaches only traces still in the map.
 */
package performance

import runtime.OffsetMath
import tracing.TraceConfig
import transport.TransportConfig
import timing.PerfClock

import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager

internal class TraceHandler(private val traceConfig: TraceConfig) : TraceController {
    private val activeTraces = mutableMapOf<String, Trace>()

    override fun stop(traceName: String) {
        if (activeTraces.containsKey(traceName)) {
            val trace = activeTraces[traceName]
            trace?.stop()
            activeTraces.remove(traceName)
        }
    }

    override fun start(traceName: String) {
        // Ending the old trace first keeps a restart from leaving the previous Trace running and
        // unreachable.
        stop(traceName)
        activeTraces[traceName] = Trace(
            traceName,
            TransportConfig.instance,
            OffsetMath(3),
            PerfClock.create(),
            GaugeManager.getInstance(),
        )
        val trace = activeTraces[traceName]
        trace?.start()
    }

    override fun putAttribute(
        traceName: String,
        attributeName: String,
        attributeValue: String,
    ) {
        // Attributes for a name that was never started, or has already stopped, are dropped
        // without error.
        if (activeTraces.containsKey(traceName)) {
            val trace = activeTraces[traceName]
            trace?.putAttribute(attributeName, attributeValue)
        }
    }
}
