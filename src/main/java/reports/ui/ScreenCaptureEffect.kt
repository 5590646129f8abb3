package reports.ui

import android.app.Activity
import android.view.View
import androidx.compose.runtime.Composable

@Suppress("unused")
private suspend fun ScreenCaptureEffect(
    state: CaptureState,
    activity: Activity,
    view: View,
    content: @Composable () -> Unit,
) {
    // Take a new screenshot every time a capture request arrives
    while (true) {
        // Suspends until a request arrives. Each received event triggers one screenshot, in order,
        // until the coroutine is cancelled.
        state.events.receive()
        takeScreenShot(content, activity, view, state)
    }
}
