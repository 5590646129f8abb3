/*
 * A DisposableEffectResult whose dispose does nothing, so leaving composition releases nothing.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.runtime.DisposableEffectResult

object EmailFormOnDispose : DisposableEffectResult {
    override fun dispose() {}
}
