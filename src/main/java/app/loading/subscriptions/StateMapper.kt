package app.loading.subscriptions

import app.action.AppState
import app.timeentry3.TimeEntryActionSource
import suggestions.SuggestionAction

// Shared function object: kind 0 maps the state to its reload signal and feature flag, any other kind extracts a time entry action.
class StateMapper(private val kind: Int) : (Any?) -> Any? {
    /**
     * Casts are unchecked, so a value of the wrong type for the kind throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val appState = value as AppState
            // Pairs the reload signal with the flag so a change in either yields a new value; the
            // flag is null when featureConfig is null.
            appState.reloadHealthConnectSignal to appState.featureConfig?.healthConnectEnabled
        }
        else -> {
            // Actions that are not TimeEntryActionSource map to null rather than failing.
            val action = value as SuggestionAction
            (action as? TimeEntryActionSource)?.currentAction
        }
    }
}
