/*
 * Acts as a disposable effect result with an empty dispose, so tearing down the effect has no side
 * effects.
 */
package com.weltera.timer.log.ui

import androidx.compose.runtime.DisposableEffectResult

class TimerPageOnDispose7 : DisposableEffectResult {
    override fun dispose() {}
}
