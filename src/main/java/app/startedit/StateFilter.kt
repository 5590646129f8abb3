package app.startedit

import loadable.Loadable
import app.reports2.ReportsState
import app.timeentry2.AnalyticsEvent

public class StateFilter(
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * kind 0 returns a Boolean type test; otherwise the input must be a ReportsState, or the cast
     * throws.
     */
    override fun invoke(it: Any?): Any = when (kind) {
        0 -> it is AnalyticsEvent.TapEvent.ChipBillableHoursOtherPlansEvent
        else -> {
            val state = it as ReportsState
            // Resets billable to NotLoaded so it is loaded again later.
            state.copy(localState = state.localState.copy(billable = Loadable.NotLoaded))
        }
    }
}
