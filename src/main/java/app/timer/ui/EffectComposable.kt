/*
 * Wraps an effect and its enabled flag so showEffectWhen can be invoked as a composable.
 */
package app.timer.ui

import androidx.compose.runtime.Composable

private class EffectComposable(
    private val changedFlags: Int,
    private val effect: () -> Unit,
    private val enabled: Boolean,
) {
    @Composable operator fun invoke() = showEffectWhen(effect, enabled)
}
