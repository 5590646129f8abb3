/*
 * Keeps one composable lambda that renders ReportsPage in a singleton object, built once with a
 * fixed key and tracked set to false.
 */
package com.weltera.reports.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.weltera.reports.ui.composables.ReportsPage

@Suppress("TestOnly")
object `ComposableSingletons$ReportsFragmentKt` {
    internal var `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        -985533484,
        false
    ) @Composable {
        ReportsPage()
    } as @Composable () -> Unit
}
