package com.weltera.common.feature.compose.common

import com.weltera.models.validation.Password
import kotlinx.coroutines.flow.FlowCollector

// Forwards the raw text of each validated password downstream.
class PasswordCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Password> {
    /**
     * Unwraps each Password and emits only its text, in arrival order.
     */
    override suspend fun emit(password: Password) {
        downstream.emit(password.password)
    }
}
