/*
 * Compose effect result whose dispose does nothing, for effects needing no cleanup.
 */
package app.timer.ui

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable2 : DisposableEffectResult {
    
    override fun dispose() {}
}
