/*
 * Exposes a screen's view state both as a Flow of updates and as its current value.
 */
package loadable

import kotlinx.coroutines.flow.Flow

interface ViewStateHolder<out ViewState> {
    val viewStateFlow: Flow<ViewState>
    val viewState: ViewState
}
