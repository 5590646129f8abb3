/*
 * Stores each new TextFieldValue, with its text, selection and composition, into the shared
 * password state, replacing the previous value.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function1

internal class PasswordTextChangeHandler(
    val passwordInnerState: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(input: TextFieldValue) {
        passwordInnerState.value = input
    }
}
