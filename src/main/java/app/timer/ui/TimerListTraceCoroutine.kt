/*
 * Starts or ends a timer-list screen trace depending on isTracking, and keeps the active trace in
 * traceState between calls. While tracking, it starts frame recording and a new trace. Otherwise
 * it stops recording, attaches the frame counts to the stored trace, stops that trace and clears
 * the state.
 */
package app.timer.ui

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.application.FrameMetricsRecorder
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.util.ScreenTraceUtil
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun TimerListTraceCoroutine(
    timerController: FrameMetricsRecorder,
    isTracking: State<Boolean>,
    traceState: MutableState<Trace?>,
) {
    val traceTag = "TimerList"

    val output: Trace? = if (isTracking.value) {
        timerController.start()

        FirebasePerformance.startTrace("_st_$traceTag")
    } else {
        val frameMetrics = timerController.stop()

        // Counters are added only when a trace is stored and stop() returned metrics, and they are
        // added before that trace is stopped.
        if (traceState.value != null && frameMetrics.isAvailable()) {
            ScreenTraceUtil.addFrameCounters(traceState.value, frameMetrics.get())
        }

        traceState.value?.stop()

        null
    }

    traceState.value = output
}
