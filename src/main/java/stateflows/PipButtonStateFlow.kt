/*
 * Passes on only states whose time entries are Loaded and drops states in any other Loadable case.
 * Loaded states pass even when unchanged.
 */
package stateflows

import app.action.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import loadable.Loadable

/**
 * The app states the picture-in-picture buttons act on: those whose time entries are loaded.
 */
class PipButtonStateFlow(private val upstream: Flow<AppState>) : Flow<AppState> {
    override suspend fun collect(collector: FlowCollector<AppState>) {
        upstream.collect { state ->
            if (state.timeEntries is Loadable.Loaded) collector.emit(state)
        }
    }
}
