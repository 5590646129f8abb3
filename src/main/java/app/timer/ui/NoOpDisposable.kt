/*
 * The same no-op DisposableEffectResult as EmptyDisposable; disposing it has no effect.
 */
package app.timer.ui

import androidx.compose.runtime.DisposableEffectResult

private class NoOpDisposable : DisposableEffectResult {
   override fun dispose() = Unit
}
