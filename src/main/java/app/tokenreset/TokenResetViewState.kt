/*
 * Holds the values the token-reset view renders, including any pending confirmation and the
 * one-shot Google launch request.
 */
package app.tokenreset

import domain.values.AuthToken
import com.weltera.models.validation.Email

data class TokenResetViewState(
    val email: Email,
    val togglToken: AuthToken?,
    val isLoading: Boolean,
    val error: ErrorKind?,
    val confirmableAction: TokenResetState.ConfirmableAction?,
    val launchGoogleSignIn: Boolean,
    ) {

}
