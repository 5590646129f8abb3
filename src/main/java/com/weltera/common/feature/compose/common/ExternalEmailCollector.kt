/*
 * Reconciles each email emitted from outside state with the text already in the field: whichever
 * side is blank takes the other's non-blank value, and when both are blank or both are filled
 * nothing changes.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.FlowCollector

class ExternalEmailCollector(
    val stateValue: MutableState<TextFieldValue>,
    val setInAppState: ((value: String) -> Unit)?
) : FlowCollector<String> {
    override suspend fun emit(emailFromExternalState: String) {
        val emailFromInAppState = stateValue.value.text

        if (emailFromInAppState.isBlank() && !emailFromExternalState.isBlank()) {
            stateValue.value = emailFromExternalState.asTextFieldValue()
        }

        // A null setInAppState skips this push entirely.
        if (emailFromInAppState.isNotBlank() && emailFromExternalState.isBlank()) {
            setInAppState?.invoke(emailFromInAppState)
        }
    }
}
