/*
 * Returns a callback that copies the description field's current focus into a shared
 * MutableStateFlow.
 */
package com.weltera.timer.favorite.create.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun rememberDescriptionFocusChangeHandler(
    descriptionFocusFlow: MutableStateFlow<Boolean>
): (Boolean) -> Unit {
    return remember(descriptionFocusFlow) {
        { newFocusState: Boolean ->
            if (descriptionFocusFlow.value != newFocusState) {
                descriptionFocusFlow.value = newFocusState
            }
        }
    }
}
