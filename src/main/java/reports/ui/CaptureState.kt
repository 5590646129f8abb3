package reports.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared between the requester and the renderer; captureOptions belongs to one capture and is
 * reset to null whenever a result is published.
 */
class CaptureState {
    // State to hold the result
    val state: MutableState<ImageState> = mutableStateOf(ImageState.Initial)

    // Size overrides for the next capture, cleared once it finishes
    var captureOptions: ScreenCaptureOptions? = null

    init {
        snapshotFlow { state.value }
    }

    // Buffered events; the oldest is dropped when the buffer is full
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 5, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
