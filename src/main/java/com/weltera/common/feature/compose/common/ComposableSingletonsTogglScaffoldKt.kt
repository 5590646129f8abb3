/*
 * Empty composable lambdas for top and bottom bar slots; they draw nothing.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.runtime.Composable

internal val emptyTopBar:
    @Composable
() -> Unit = {}

internal val emptyBottomBar:
    @Composable
() -> Unit = {}
