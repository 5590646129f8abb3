/*
 * Parameters for one animated wave: its color, amplitude, length, frequency, duration and closure.
 */
package pomodoro.ui

import androidx.compose.ui.graphics.Color

data class WaveData(
    val color: Color,
    val amplitude: Float = 67f,
    val length: Float = 0.005f,
    val frequency: Float = 360f,
    val durationInMillis: Long = 300000L,
    val closeOnTop: Boolean = true,
)
