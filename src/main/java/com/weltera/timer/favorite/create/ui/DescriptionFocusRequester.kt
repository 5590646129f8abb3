/*
 * Provides an action that requests description focus by setting the shared flow to true, whatever
 * its current value.
 */
package com.weltera.timer.favorite.create.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun rememberDescriptionFocusRequester(
    descriptionFocusFlow: MutableStateFlow<Boolean>
): () -> Unit {
    return remember(descriptionFocusFlow) {
        { descriptionFocusFlow.value = true }
    }
}
