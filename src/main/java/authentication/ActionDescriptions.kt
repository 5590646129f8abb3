/*
 * Turns authentication actions and events into short human-readable strings. An ActionWrapper is
 * described by the AuthEvent it wraps. Token values go through anonymized() before they are
 * inserted.
 */
package authentication

import auth.events.AuthEvent
import auth.events.AuthEvent.*
import ui.anonymized

/**
 * This `when` is an expression with no else branch, so it must cover every AuthenticationAction
 * subtype, and a new action needs a description here to compile.
 */
fun AuthenticationAction.describe(): String = when (this) {
    is AuthenticationAction.ActionWrapper -> action.describe()
    AuthenticationAction.TermsAccepted -> "Terms accepted"
    AuthenticationAction.TermsRejected -> "Terms rejected"
    AuthenticationAction.CleanUpState -> "Clean up state"
}

/**
 * Singleton events are matched by equality and data-carrying events by `is`. The when has no else
 * branch, so a new AuthEvent case needs a branch here.
 */
fun AuthEvent.describe(): String = when (this) {
    LoginButtonTapped -> "Login button tapped"
    SignupButtonTapped -> "Signup button tapped"
    LoginWithSsoButtonTapped -> "Continue with sso button tapped"
    CancelButtonTapped -> "Cancel button tapped"
    SignUserUpWithGoogle -> "Sign user up with Google"
    ContinueWithGoogleButtonTapped -> "Continue with Google button tapped"
    GoogleSignInLaunched -> "Google sign in launched"
    is ContinueWithAppleButtonTapped -> "Continue with Apple button tapped"
    is LogUserInWithGoogle -> "Login with google attempted with token: ${token.anonymized()}"
    is MustAcceptTerms -> "Notifying that terms must be accepted. Token is ${tokenValue.anonymized()}"
    // Only the static error type is described, never the error itself
    is AuthenticationFailed -> "Setting error Anon[${Exception::class.simpleName}]"
    is PageScrolled -> "Page was scrolled in direction $direction current page $currentPage"
    is PageVisited -> "Page changed page 1 visited $isPage1Visited page 2 visited $isPage2Visited page 3 visited $isPage3Visited"
    is OnOAuthCodeReceived -> "oAuthCode received: $oAuthState"
    is DismissAuthenticationError -> "Dismiss authentication error"
    is MergeErrorDetected -> "Merge error detected $error"
}
