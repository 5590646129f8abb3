/*
 * Writes each password error flag it receives into the given MutableState, replacing the previous
 * value.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

internal class PasswordErrorHandler(
    val isPasswordErrorDelegate: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(input: Boolean) {
        isPasswordErrorDelegate.value = input
    }
}
