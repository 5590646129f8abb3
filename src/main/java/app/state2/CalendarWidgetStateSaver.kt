/*
 * Saves a widget's state as only its current scroll offset in pixels.
 */
package app.state2

import androidx.compose.runtime.saveable.SaverScope

object CalendarWidgetStateSaver {
    operator fun invoke(
        saverScope: SaverScope,
        state: CalendarWidgetState,
    ): Int = state.scrollState.value
}
