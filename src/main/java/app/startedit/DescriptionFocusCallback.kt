/*
 * Returns a focus callback that writes to the flow only when the value differs.
 */
package app.startedit

import kotlinx.coroutines.flow.MutableStateFlow

private fun emitIfChanged(descriptionFocusFlow: MutableStateFlow<Boolean>): (Boolean) -> Unit {
    return { value ->
        if (descriptionFocusFlow.value != value) {
            descriptionFocusFlow.value = value
        }
    }
}
