/*
 * Flips the shared show-password flag on each call; two calls in a row restore the original value.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

internal class TogglePasswordVisibility(
    val shouldShowPasswordDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        shouldShowPasswordDelegate.value = !shouldShowPasswordDelegate.value
    }
}
