package com.weltera.common.feature.compose.common

import com.weltera.models.validation.Email
import kotlinx.coroutines.flow.FlowCollector

// Forwards the raw text of each validated email downstream.
class EmailAddressCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Email> {
    /**
     * Unwraps each Email and emits only its text, in arrival order.
     */
    override suspend fun emit(email: Email) {
        downstream.emit(email.value)
    }
}
