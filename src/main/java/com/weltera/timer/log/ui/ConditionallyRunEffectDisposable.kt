/*
 * Disposable-effect result with nothing to release, so dispose does nothing.
 */
package com.weltera.timer.log.ui

import androidx.compose.runtime.DisposableEffectResult

class ConditionallyRunEffectDisposable : DisposableEffectResult {
    override fun dispose() {}
}
