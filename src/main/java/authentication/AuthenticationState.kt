/*
 * Holds the authentication screen state: the loaded user, the navigation back stack, a pending
 * deep link, an external location to show, and LocalState for form input and sign-in progress.
 * CleanUpReducer swaps LocalState for its no-argument default, and TermsReducer edits it through
 * copy, so new LocalState fields need a default in that constructor.
 */
package authentication

import android.net.Uri
import app.destination.Destination
import app.timeentry2.User
import auth2.CodeVerifier
import auth2.OAuthState
import domain.values.DisplayText
import com.weltera.models.validation.Email
import loadable.Loadable
import com.weltera.common.feature.navigation.ExternalLocation

data class AuthenticationState(
    val user: Loadable<User>,
    val backStack: List<Destination>,
    val deepLinkData: Uri?,
    val externalLocationToShow: ExternalLocation?,
    val localState: LocalState,
) {
    data class LocalState(
        val email: Email,
        val password: DisplayText,
        val termsAccepted: Boolean,
        val googleToken: String?,
        val oAuthCodeVerifier: CodeVerifier?,
        val oAuthState: OAuthState?,
        val launchGoogleSignIn: Boolean,
    ) {
        /**
         * Defaults are an empty email and password, no tokens, terms not accepted and Google
         * sign-in not launched.
         */
        constructor() : this(Email.from(""), DisplayText.EmptyText(), false, null, null, null, false)
    }
}
