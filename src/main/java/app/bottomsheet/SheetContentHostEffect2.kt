package app.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import S4.RouteEntry
import kotlinx.coroutines.withTimeout
import tj.Timber
import ui.SignalChannel
import java.util.concurrent.CancellationException

/**
 * SheetContentHostEffect2 - LaunchedEffect for sheet animation.
 * 
 * Waits for content signals and animates the sheet visibility.
 * 
 * @param contentSignal Signal channel for content positioning
 * @param sheetState The modal bottom sheet state helper
 * @param sheetItem Current route entry
 * @param loadingState State for loading indicator
 * @param visibleState State indicating visibility
 * @param onShowContent Callback to show content
 * @param busyState State for busy indicator
 */
internal class SheetContentHostEffect2(
    private val contentSignal: SignalChannel<Unit>,
    private val sheetState: ModalBottomSheetState,
    private val sheetItem: RouteEntry,
    private val loadingState: MutableState<Boolean>,
    private val visibleState: State<Boolean>,
    private val onShowContent: State<(RouteEntry) -> Unit>,
    private val busyState: MutableState<Boolean>
) {
    suspend fun run() {
        // Wait for content position signal
        contentSignal.receive()

        // Any exception other than cancellation or IllegalArgumentException is logged and
        // rethrown, and then the finally block still runs.
        try {
            // Wait for four frames
            withFrameNanos { }
            withFrameNanos { }
            withFrameNanos { }
            withFrameNanos { }

            // Settle the sheet state
            sheetState.show(sheetItem.destination.route, visibleState.value)
        } catch (e: Exception) {
            if (e !is CancellationException && e !is IllegalArgumentException) {
                Timber.e(e)
                throw e
            }
            // Wait up to 800 ms for the sheet to become visible
            withTimeout(800) {
                while (!sheetState.isVisible) {
                    withFrameNanos { }
                }
            }
        } finally {
            // The content callback runs only if the sheet ended up visible or expanded, but both
            // flags below are always set.
            if (sheetState.isVisible || isExpanded(sheetState)) {
                onShowContent.value(sheetItem)
            }
            busyState.value = true
            loadingState.value = true
        }
    }
}
