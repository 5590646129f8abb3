/*
 * Holds shared calendar layout state as mutable flows that callers write and observe: zoom,
 * scrolling, dragging and content padding. The events channel is conflated, so only the newest
 * unread event is kept, and receiveAsFlow hands each event to just one collector.
 */
package app.state2

import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class CalendarLayoutState {
    // Zoom level
    val zoomLevel: MutableStateFlow<Float?> = MutableStateFlow(null)

    // Scrolling state
    val isScrolling: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Dragging state
    val isDragging: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Content padding
    val contentPadding: MutableStateFlow<Rect?> = MutableStateFlow(null)

    // Event collection
    private val events = Channel<Any>(Channel.CONFLATED)
    val eventFlow = events.receiveAsFlow()
}
