/*
 * Provides one shared indicator lambda for a swipe-to-refresh layout, created once and reused
 * across compositions.
 */
package com.weltera.timer.log.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.weltera.common.feature.compose.theme.TogglTheme

internal object `ComposableSingletons$TimerLogPageKt` {
    /**
     * Passes the caller's refresh state and trigger distance through unchanged and overrides only
     * the indicator background, which uses the theme's primary surface colour.
     */
    internal val lambda_1 = composableLambdaInstance(
        -985532252,
        false,
        @Composable { state: SwipeRefreshState, refreshTrigger: Dp ->
            SwipeRefreshIndicator(
                state,
                refreshTrigger,
                backgroundColor = TogglTheme.colors.surfaces.surfacePrimary
            )
        }
    ) as @Composable (SwipeRefreshState, Dp) -> Unit
}
