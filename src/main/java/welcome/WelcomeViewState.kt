/*
 * Holds what the welcome screen renders; the defaults mean idle with no error.
 */
package welcome

data class WelcomeViewState(
    val authenticationErrorMessage: String? = null,
    val termsAccepted: Boolean = false,
    val isLoading: Boolean = false,
    val launchGoogleSignIn: Boolean = false
)
