/*
 * Captures the email-form arguments and forwards them to TokenResetForm whenever invoke runs
 * inside a composition, so the form can be redrawn with the same values.
 */
package tokenreset

import androidx.compose.runtime.Composable
import app.tokenreset.TokenResetState

/** Runs [TokenResetForm] again with the captured arguments. */
class EmailFieldLambda(
    val email: String?,
    val loading: Boolean,
    val showGoogle: Boolean,
    val emailHint: String,
    val fieldState: TokenResetState.ConfirmableAction?,
    val googleClientId: String,
    val sendTokenResetAction: (String) -> Unit
) {

    @Composable
    fun invoke() {
        // email goes in as textFieldValue and loading as messageLoading; the other arguments keep
        // their names.
        TokenResetForm(
            textFieldValue = email,
            messageLoading = loading,
            showGoogle = showGoogle,
            emailHint = emailHint,
            fieldState = fieldState,
            googleClientId = googleClientId,
            sendTokenResetAction = sendTokenResetAction
        )
    }
}
