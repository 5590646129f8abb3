/*
 * Declares the closed set of events the authentication screens can emit. Button taps and launches
 * are singleton objects, while outcomes carry their data, such as an OAuth code, a token or the
 * exception behind a failure. Because the class is sealed, a `when` over AuthEvent with no else
 * branch must handle every subclass.
 */
package auth.events

import com.weltera.common.feature.services.analytics.parameters.OnboardingPageScrollDirection

// ──── Events ────

sealed class AuthEvent {
    data object LoginButtonTapped : AuthEvent()
    data object SignupButtonTapped : AuthEvent()
    data object LoginWithSsoButtonTapped : AuthEvent()
    data object CancelButtonTapped : AuthEvent()

    data object ContinueWithGoogleButtonTapped : AuthEvent()
    data object ContinueWithAppleButtonTapped : AuthEvent()
    data object GoogleSignInLaunched : AuthEvent()

    data class AuthenticationFailed(val exception: Exception) : AuthEvent()
    data class LogUserInWithGoogle(val token: String) : AuthEvent()
    data class MustAcceptTerms(val token: String) : AuthEvent()
    data object SignUserUpWithGoogle : AuthEvent()
    data class MergeErrorDetected(val exception: Exception) : AuthEvent()

    /**
     * The code is required, but the accompanying state may be null.
     */
    data class OnOAuthCodeReceived(val oAuthCode: String, val oAuthState: String?) : AuthEvent()
    data object DismissAuthenticationError : AuthEvent()

    data class PageScrolled(val direction: OnboardingPageScrollDirection, val currentPage: Int) : AuthEvent()
    data class PageVisited(
        val page1Visited: Boolean,
        val page2Visited: Boolean,
        val page3Visited: Boolean,
    ) : AuthEvent()
}
