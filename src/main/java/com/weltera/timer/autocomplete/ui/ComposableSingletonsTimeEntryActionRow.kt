/*
 * Holds one cached composable lambda that renders TimeEntryActionRow with the shared previewChips,
 * an empty set and two empty callbacks.
 */
package com.weltera.timer.autocomplete.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("TestFunctionName")
object `ComposableSingletons$TimeEntryActionRowKt` {
    internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(-985535081, false) @Composable {
        TimeEntryActionRow(
            {},
            emptySet(),
            previewChips,
            {}
        )
    } as @Composable () -> Unit
}
