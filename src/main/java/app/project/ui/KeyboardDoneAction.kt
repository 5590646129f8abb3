/*
 * Keyboard action handler that calls onDoneTapped only while showDone is true, whatever scope it
 * receives.
 */
package app.project.ui

import androidx.compose.foundation.text.KeyboardActionScope

class KeyboardDoneAction(
        private val showDone: Boolean,
        private val onDoneTapped: () -> Unit,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActions: KeyboardActionScope) {
        if (showDone) {
            onDoneTapped()
        }
    }
}
