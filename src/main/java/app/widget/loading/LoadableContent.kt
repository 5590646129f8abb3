/*
 * Maps a widget's load state to one of four composable slots and draws exactly one of them.
 */
package app.widget.loading

import androidx.compose.runtime.Composable
import app.widget3.LoadState

/** Draws the slot of the widget's load state: loaded data, not loaded yet, logged out, or other plans. */
@Composable
fun <T> LoadableContent(
    state: LoadState<T>,
    loaded: @Composable (T) -> Unit,
    uninitialized: @Composable () -> Unit,
    loggedOut: @Composable () -> Unit,
    availableOnOtherPlans: @Composable () -> Unit,
) {
    // The when covers every case of the sealed class, so a new LoadState case will not compile
    // here until it has a slot; failedToLoad is not passed on.
    when (state) {
        is LoadState.Loaded -> loaded(state.value)
        is LoadState.Uninitialized -> uninitialized()
        LoadState.LoggedOut -> loggedOut()
        LoadState.AvailableOnOtherPlans -> availableOnOtherPlans()
    }
}
