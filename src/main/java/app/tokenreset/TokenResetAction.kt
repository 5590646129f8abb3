/*
 * Lists every action the token reset flow handles, from taps and view events to results such as
 * those ResetTokenWithOAuthCodeEffect returns. Because the class is sealed, a `when` expression
 * over it, like describe, must cover each subclass, so adding one means adding a branch there.
 * Every subclass also implements ActionMarker.
 */
package app.tokenreset

import app.effects2.ActionMarker
import app.effects2.Switchable
import app.security.Marker

sealed class TokenResetAction {
    data object SignOutTapped : TokenResetAction(), ActionMarker
    /**
     * Also Switchable, with isEnabled fixed at true.
     */
    data object SignOutSuccessful : TokenResetAction(), ActionMarker, Switchable {
        override val isEnabled = true
    }
    data object EverythingSynced : TokenResetAction(), ActionMarker
    data object UnsyncedDataDetected : TokenResetAction(), ActionMarker
    data object LoginTapped : TokenResetAction(), ActionMarker
    /**
     * Marker is implemented here and by no other subclass.
     */
    data object TokenResetSuccess : TokenResetAction(), ActionMarker, Marker
    data class TokenResetFailed(val error: Exception) : TokenResetAction(), ActionMarker
    data object ViewAppeared : TokenResetAction(), ActionMarker
    data object BackPressed : TokenResetAction(), ActionMarker
    data object SupportButtonClicked : TokenResetAction(), ActionMarker
    data object DismissResetTokenError : TokenResetAction(), ActionMarker
    /**
     * oAuthState may be null, so handlers must allow for a missing state.
     */
    data class OnOAuthCodeReceived(val authCode: String, val oAuthState: String?) : TokenResetAction(), ActionMarker
    /**
     * A plain class, so two instances with the same token are not equal.
     */
    class LogUserInWithGoogle(val token: String) : TokenResetAction(), ActionMarker
    data class MergeErrorDetected(val error: Exception) : TokenResetAction(), ActionMarker

    /**
     * Wraps the action to dispatch if the user retries after signing in with the wrong account.
     */
    data class IncorrectAccountDetected(val retryAction: TokenResetAction) : TokenResetAction(), ActionMarker
    data object ContinueWithGoogleButtonTapped : TokenResetAction(), ActionMarker
    data object GoogleSignInLaunched : TokenResetAction(), ActionMarker
    data object LogUserInWithApple : TokenResetAction(), ActionMarker
    data object LoginWithSsoButtonTapped : TokenResetAction(), ActionMarker
    data object CancelConfirmableAction : TokenResetAction(), ActionMarker
    data class ConfirmAction(val confirmableAction: TokenResetState.ConfirmableAction) : TokenResetAction(), ActionMarker
}
