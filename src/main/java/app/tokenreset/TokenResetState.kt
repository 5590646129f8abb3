/*
 * Holds the state of the token-reset screen: the user and token it works with, plus LocalState,
 * which the reducer rewrites through copy on each action.
 */
package app.tokenreset

import app.timeentry2.User
import domain.values.AuthToken
import domain.values.DisplayText
import com.weltera.common.feature.navigation.ExternalLocation
import auth2.CodeVerifier
import auth2.OAuthState

data class TokenResetState(
    val user: User,
    val togglToken: AuthToken,
    val externalLocation: ExternalLocation?,
    val localState: LocalState
) {
    /**
     * The defaults describe an idle screen: nothing loading, no error, and no pending confirmation
     * or OAuth request.
     */
    data class LocalState(
        val password: DisplayText = DisplayText.Factory.create(),
        val error: Exception? = null,
        val loading: Boolean = false,
        val confirmableAction: ConfirmableAction? = null,
        val retryAction: TokenResetAction? = null,
        val oAuthCodeVerifier: CodeVerifier? = null,
        val oAuthState: OAuthState? = null,
        val launchGoogleSignIn: Boolean = false
    )

    /**
     * These are pending decisions the user must confirm or cancel.
     */
    sealed class ConfirmableAction {
        data object UnsyncedDataDetected : ConfirmableAction()
        data class IncorrectAccountDetected(val retryAction: TokenResetAction) :
            ConfirmableAction()
    }
}
