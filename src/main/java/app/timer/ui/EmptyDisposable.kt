/*
 * A disposable effect result whose dispose does nothing, for effects that need no cleanup.
 */
package app.timer.ui

import androidx.compose.runtime.DisposableEffectResult

private class EmptyDisposable : DisposableEffectResult {
   override fun dispose() = Unit
}
