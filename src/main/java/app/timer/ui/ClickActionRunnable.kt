/*
 * Runs one of three click reactions chosen by kind. Kinds 0 and 1 call the captured no-argument
 * callback. Any other kind sets a MutableStateFlow of Boolean to true.
 */
package app.timer.ui

import kotlinx.coroutines.flow.MutableStateFlow

class ClickActionRunnable(val kind: Int, val callback: Any?) : Function0<Unit> {
    override fun invoke() {
        when(kind) {
            0 -> {
                val onTimeEntryClicked = callback as (() -> Unit)
                onTimeEntryClicked()
            }
            1 -> {
                val onNegativeCallToAction = callback as (() -> Unit)
                onNegativeCallToAction()
            }
            else -> {
                val nameFocusFlow = callback as MutableStateFlow<Boolean>
                nameFocusFlow.value = true
            }
        }
    }
}
