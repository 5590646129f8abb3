/*
 * Bundles a wave's color with tuning values; every value except color has a default.
 */
package com.weltera.timer.pomodoro.ui

import androidx.compose.ui.graphics.Color

internal data class WaveData(
    val color: Color,
    val amplitude: Float = 67F,
    val length: Float = 0.005F,
    val frequency: Float = 360F,
    val durationInMillis: Long = 300000L,
    val closeOnTop: Boolean = true
)
