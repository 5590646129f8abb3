/*
 * Keeps the screen's state in an immutable data class, so each change is a copy; a null error
 * means none is shown, otherwise one of three singleton cases.
 */
package com.weltera.restriction.tokenreset.ui

import com.weltera.models.validation.Email
import com.weltera.models.validation.Password

/**
 * What the token reset screen shows: the typed password, the account's email, whether the reset
 * runs, the error to tell and whether the unsynced-data confirmation is up.
 */
data class TokenResetViewState(
    val password: Password,
    val email: Email,
    val isLoading: Boolean,
    val error: TokenResetError?,
    val confirmationDisplayed: Boolean
)

/**
 * The failures the token reset screen tells apart.
 */
sealed class TokenResetError {
    data object Offline : TokenResetError()
    data object IncorrectPassword : TokenResetError()
    data object GenericError : TokenResetError()
}
