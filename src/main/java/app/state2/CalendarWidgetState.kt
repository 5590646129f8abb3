package app.state2

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.saveable.Saver
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Application state for Calendar Widget component.
 */
data class CalendarWidgetState(
    // Scroll state
    val scrollState: ScrollState = ScrollState(initial = 0),
    // Scrolling state
    val isScrolling: MutableStateFlow<Boolean> = MutableStateFlow(false),
    // Dragging state
    val isDragging: MutableStateFlow<Boolean> = MutableStateFlow(false),
) {
    /**
     * Only the scroll position survives saving; restored state gets fresh scrolling and dragging
     * flows set to false.
     */
    companion object {
        /**
         * Saver for CalendarWidgetState - saves scroll position.
         */
        val stateSaver =
            Saver<CalendarWidgetState, Int>(
                save = { state -> CalendarWidgetStateSaver(this, state) },
                restore = { value -> CalendarWidgetState(scrollState = ScrollState(initial = value)) },
            )
    }
}
