/*
 * Captures the page arguments and forwards them unchanged to TokenResetPage whenever invoke runs
 * inside a composition.
 */
package tokenreset

import androidx.compose.runtime.Composable

/** Runs [TokenResetPage] again with the captured arguments. */
class ResetPasswordLambda(
    val email: String,
    val loading: Boolean,
    val emailHint: String?,
    val showGoogle: Boolean,
    val googleClientId: String,
    val sendTokenResetAction: (String) -> Unit
) {

    @Composable
    fun invoke() {
        // No field state is captured here, and emailHint may be null while email may not.
        TokenResetPage(
            email = email,
            loading = loading,
            emailHint = emailHint,
            showGoogle = showGoogle,
            googleClientId = googleClientId,
            sendTokenResetAction = sendTokenResetAction
        )
    }
}
