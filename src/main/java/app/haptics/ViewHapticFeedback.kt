/*
 * Bridges Compose haptic requests to the platform by calling performHapticFeedback on the wrapped
 * View, choosing between the long-press and text-handle-move platform constants by testing each
 * one with HapticConstants.isContextClick.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * [HapticFeedback] that performs the feedback on the given [view].
 */
internal class ViewHapticFeedback(
    private val view: View
) : HapticFeedback {
    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
        // The first branch whose check passes runs; if neither passes, no feedback is performed.
        when {
            HapticConstants.isContextClick(HapticFeedbackConstants.LONG_PRESS) -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
            HapticConstants.isContextClick(HapticFeedbackConstants.TEXT_HANDLE_MOVE) -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
