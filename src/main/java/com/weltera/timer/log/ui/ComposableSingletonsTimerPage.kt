/*
 * Holds three argument-free composable lambdas, each created once and reused: two text labels read
 * from string resources and one that shows BadApiIndicator.
 */
package com.weltera.timer.log.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.weltera.timer.R

internal object `ComposableSingletons$TimerPageKt` {
    internal val lambda_1 = composableLambdaInstance(
        -985540395,
        false,
        @Composable {
            // stringResource is resolved at composition time, so the label follows the current
            // locale and configuration.
            Text(stringResource(R.string.timer_list_view))
        }
    ) as @Composable () -> Unit

    internal val lambda_2 = composableLambdaInstance(
        -985539601,
        false,
        @Composable {
            Text(stringResource(R.string.pomodoro))
        }
    ) as @Composable () -> Unit

    internal val lambda_3 = composableLambdaInstance(
        -985545088,
        false,
        @Composable {
            // Wrapping the call lets BadApiIndicator be passed wherever a composable () -> Unit
            // slot is expected.
            BadApiIndicator()
        }
    ) as @Composable () -> Unit
}
