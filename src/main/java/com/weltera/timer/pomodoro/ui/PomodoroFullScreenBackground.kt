/*
 * Draws an animated full-screen background of three filled, wavy bands on a Compose Canvas. Waves
 * builds one closed path per layer: a baseline curve from the caller, plus a sine ripple whose
 * phase is animated forever and shifted by a random offset. The path is closed either to the top
 * edge or to the bottom edge of the canvas and then filled. PomodoroFullScreenBackground stacks
 * three such layers in one Box, and later layers paint over earlier ones.
 */
package com.weltera.timer.pomodoro.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.tooling.preview.Preview
import com.weltera.common.feature.compose.theme.TogglTheme
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

@Composable
internal fun Waves(
    modifier: Modifier = Modifier,
    waveData: WaveData,
    startXPercentage: Float = 0f,
    yFunctionOverXPercentage: (Float) -> Float,
) {
    // The offset is picked once per composition from [0, frequency), so layers sharing the same
    // WaveData still ripple out of phase.
    val randomOffset = remember {
        Random.nextDouble(0.0, waveData.frequency.toDouble()).toFloat()
    }

    val infiniteTransition = rememberInfiniteTransition()
    // The value sweeps linearly from 0 to frequency and back, because RepeatMode.Reverse makes the
    // ripple sway rather than jump.
    val movement = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = waveData.frequency,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = waveData.durationInMillis.toInt(),
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    Canvas(modifier = modifier.fillMaxSize()) {
        val screenWidth = size.width.toInt()

        val path = Path()

        // This starts at 0 and only drops when the wave rises above the top edge, so a top-closed
        // path ends at y 0 or higher.
        var minimumY = 0f

        if (waveData.closeOnTop) {
            path.moveTo(0f, 0f)
        } else {
            path.moveTo(0f, size.height)
        }

        // start at an x = screenWidth * startX
        for (x in (screenWidth * startXPercentage).toInt()..screenWidth) {
            val xFloat = x.toFloat()
            // The baseline is a fraction of the height taken from the x fraction, for example
            // 0.2*sqrt(0.25)+0.13=0.23, which is 23% down; the sine term adds up to ±amplitude.
            val y1 =
                size.height * yFunctionOverXPercentage(xFloat / size.width) + waveData.amplitude* sin(waveData.length * xFloat + (movement.value + randomOffset) % waveData.frequency)
            minimumY = min(minimumY, y1)
            path.lineTo(xFloat, y1)
        }


        if (waveData.closeOnTop) {
            path.lineTo(size.width, minimumY)
        } else {
            path.lineTo(size.width, size.height)
        }
        // Closing returns the path to its moveTo corner, so the fill covers either the area above
        // the curve or the area below it.
        path.close()
        clipRect(top = 0f, bottom = size.height, left = 0f, right = size.width) {
            clipPath(path) {
                drawPath(path = path, color = waveData.color, style = Fill)
            }
        }
    }
}

@Composable
fun PomodoroFullScreenBackground(
    topWaveColor: Color,
    middleWaveColor: Color,
    bottomWaveColor: Color,
) {
    Box(modifier = Modifier
        .fillMaxSize(), contentAlignment = Alignment.TopStart){
        // The middle layer is drawn first, so the top layer covers its upper part and leaves a
        // band between the two curves.
        Waves(
            waveData = WaveData(
                color = middleWaveColor,
            ),
            yFunctionOverXPercentage = { xPercentage: Float ->
                0.2f * sqrt(xPercentage) + 0.13f
            })
        Waves(
            waveData = WaveData(
                color = topWaveColor,
            ),
            yFunctionOverXPercentage = { xPercentage: Float ->
                0.24f * sqrt(xPercentage) + 0.03f
            })
        // This layer fills downward from a line that runs from 100% of the height at the left edge
        // to 75% at the right edge.
        Waves(
            waveData = WaveData(
                color = bottomWaveColor,
                closeOnTop = false,
            ),
            yFunctionOverXPercentage = { xPercentage: Float ->
                1f - xPercentage * 0.25f
            })
    }
}

@Composable
@Preview
fun PomodoroFullScreenPreview() {
    TogglTheme {

    }
}
