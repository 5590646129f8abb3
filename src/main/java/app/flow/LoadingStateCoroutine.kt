/*
 * Copies the boolean state's current value once into the scrolling flag.
 */
package app.flow

import androidx.compose.runtime.State
import app.state2.CalendarLayoutState

suspend fun loadingStateCoroutine(viewModel: CalendarLayoutState, state: State<Boolean>) {
    viewModel.isScrolling.value = state.value
}
