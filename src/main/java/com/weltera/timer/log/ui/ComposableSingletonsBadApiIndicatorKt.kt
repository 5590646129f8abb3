/*
 * Holds one shared composable lambda that draws BadApiIndicator with no arguments.
 */
package com.weltera.timer.log.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsBadApiIndicatorKt {
    @JvmField
    internal var lambda1: @Composable() () -> Unit = {
        BadApiIndicator()
    }
}
