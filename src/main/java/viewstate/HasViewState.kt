/*
 * Pairs a starting value with the stream, so a view can draw before the flow first emits.
 */
package viewstate

import kotlinx.coroutines.flow.Flow

/**
 * A view model that exposes a view state: the value to show before the first emission, and the
 * stream of view states after it.
 */
interface HasViewState<ViewState> {
    val initialViewState: ViewState
    val viewState: Flow<ViewState>
}
