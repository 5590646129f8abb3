/*
 * Stores each new TextFieldValue, with its text, selection and composition, into the shared email
 * state, replacing the previous value.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function1

internal class EmailTextChangeHandler(
    val emailInnerState: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(input: TextFieldValue) {
        emailInnerState.value = input
    }
}
