package app.tokenreset

import com.weltera.common.feature.domain.NonRestrictableAction
import app.effects2.Switchable
import app.security.Marker

/**
 * Sealed, so the when in describe() must gain a branch for each new subtype.
 */
sealed class TokenResetAction {
    data object SignOutTapped : TokenResetAction(), NonRestrictableAction
    /**
     * The only action here that is also Switchable, always enabled.
     */
    data object SignOutSuccessful : TokenResetAction(), NonRestrictableAction, Switchable {
        override val isEnabled = true
    }
    data object EverythingSynced : TokenResetAction(), NonRestrictableAction
    data object UnsyncedDataDetected : TokenResetAction(), NonRestrictableAction
    data object LoginTapped : TokenResetAction(), NonRestrictableAction
    /**
     * The only action here that also implements Marker.
     */
    data object TokenResetSuccess : TokenResetAction(), NonRestrictableAction, Marker
    data class TokenResetFailed(val error: Exception) : TokenResetAction(), NonRestrictableAction
    data object ViewAppeared : TokenResetAction(), NonRestrictableAction
    data object BackPressed : TokenResetAction(), NonRestrictableAction
    data object SupportButtonClicked : TokenResetAction(), NonRestrictableAction
    data object DismissResetTokenError : TokenResetAction(), NonRestrictableAction
    data class OnOAuthCodeReceived(val authCode: String, val oAuthState: String?) : TokenResetAction(), NonRestrictableAction
    /**
     * A plain class, not data: two instances with the same token are not equal.
     */
    class LogUserInWithGoogle(val token: String) : TokenResetAction(), NonRestrictableAction
    data class MergeErrorDetected(val error: Exception) : TokenResetAction(), NonRestrictableAction

    /**
     * Carries the action to dispatch again when the user retries after signing in with the wrong
     * account.
     */
    data class IncorrectAccountDetected(val retryAction: TokenResetAction) : TokenResetAction(), NonRestrictableAction
    data object ContinueWithGoogleButtonTapped : TokenResetAction(), NonRestrictableAction
    data object GoogleSignInLaunched : TokenResetAction(), NonRestrictableAction
    data object LogUserInWithApple : TokenResetAction(), NonRestrictableAction
    data object LoginWithSsoButtonTapped : TokenResetAction(), NonRestrictableAction
    data object CancelConfirmableAction : TokenResetAction(), NonRestrictableAction
    data class ConfirmAction(val confirmableAction: TokenResetState.ConfirmableAction) : TokenResetAction(), NonRestrictableAction
}
