/*
 * Lists every event the token-reset flow can handle, from user taps and password input to the
 * results of the reset and sign-out effects. Every case is marked NonRestrictableAction.
 */
package com.weltera.restriction.tokenreset.domain

import com.weltera.common.feature.domain.NonRestrictableAction
import com.weltera.common.feature.domain.SignOutAction

sealed class TokenResetAction {
    object ConfirmationDismissTapped : TokenResetAction(), NonRestrictableAction
    data class PasswordEntered(val password: String) : TokenResetAction(), NonRestrictableAction
    object LoginTapped : TokenResetAction(), NonRestrictableAction
    object TokenResetSuccess : TokenResetAction(), NonRestrictableAction
    data class TokenResetFailed(val error: Exception) : TokenResetAction(), NonRestrictableAction
    /**
     * The flag carries whether the sign-out should be forced.
     */
    data class SignOutTapped(val forceSignOut: Boolean) : TokenResetAction(), NonRestrictableAction
    object EverythingSynced : TokenResetAction(), NonRestrictableAction
    object UnsyncedDataDetected : TokenResetAction(), NonRestrictableAction
    /**
     * This is the only case that is also a SignOutAction.
     */
    object SignOutSuccessful : TokenResetAction(), SignOutAction, NonRestrictableAction
    object ViewAppeared : TokenResetAction(), NonRestrictableAction
    object BackPressed : TokenResetAction(), NonRestrictableAction
}
