/*
 * Holds one shared composable lambda that draws the filled Fullscreen icon, built once on first
 * access and reused rather than recreated per composition.
 */
package com.weltera.timer.log.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$PomodoroPageKt` {
    internal val lambda_1 = composableLambdaInstance(
        -985544891,
        false,
        @Composable {
            // A null contentDescription leaves the icon without spoken text, so accessibility
            // services treat it as decorative.
            Icon(
                Icons.Filled.Fullscreen,
                contentDescription = null
            )
        }
    ) as @Composable () -> Unit
}
