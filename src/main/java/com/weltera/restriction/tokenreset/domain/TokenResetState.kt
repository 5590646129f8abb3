/*
 * Immutable token-reset screen state that the reducer replaces by copying; the email arrives
 * already validated, and the other fields start at defaults.
 */
package com.weltera.restriction.tokenreset.domain

import com.weltera.models.validation.Email
import com.weltera.models.validation.Password

data class TokenResetState(
    val email: Email.Valid,
    val password: Password = Password.from(""),
    val confirmationDisplayed: Boolean = false,
    val loading: Boolean = false,
    val error: Exception? = null,
)
