/*
 * Writes each email error value it receives, or null, into the given MutableState, replacing the
 * previous value.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

internal class EmailErrorHandler(
    val emailErrorResourceDelegate: MutableState<Int?>
) : Function1<Int?, Unit> {
    override fun invoke(input: Int?) {
        emailErrorResourceDelegate.value = input
    }
}
