/*
 * Returns a composable lambda that only invokes the given content.
 */
package com.weltera.timer.autocomplete.ui

import androidx.compose.runtime.Composable

internal fun projectSuggestionContent(content: @Composable () -> Unit): @Composable () -> Unit =
    {
        content()
    }
