/*
 * Stores one composable lambda that shows TokenResetPage, built once in this singleton object with
 * a fixed key and tracked set to false.
 */
package com.weltera.restriction.tokenreset.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("TestOnly")
object `ComposableSingletons$TokenResetFragmentKt` {
    internal var `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        -985533577,
        false
    ) @Composable {
        TokenResetPage()
    } as @Composable () -> Unit
}
