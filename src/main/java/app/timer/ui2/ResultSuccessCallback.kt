/*
 * Wraps a callback as a text-layout handler that runs it only when the laid-out text visually
 * overflows.
 */
package app.timer.ui2

import androidx.compose.ui.text.TextLayoutResult

class ResultSuccessCallback(
    private val onSuccess: () -> Unit,
) : (TextLayoutResult) -> Unit {
    override operator fun invoke(result: TextLayoutResult) {
        if (result.hasVisualOverflow) {
            onSuccess()
        }
    }
}
