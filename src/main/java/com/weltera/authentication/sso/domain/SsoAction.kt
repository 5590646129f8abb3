/*
 * Defines the closed set of events an SSO sign-in flow can receive: button taps, an entered email,
 * an incoming deep link, an identity-provider URL to open, and the outcome.
 */
package com.weltera.authentication.sso.domain

import android.net.Uri
import com.weltera.authentication.common.domain.AuthenticationSucceededAction
import java.net.URI

sealed class SsoAction {
    object ContinueButtonTapped : SsoAction()
    object LinkSsoButtonTapped : SsoAction()
    object CloseLinkSsoTapped : SsoAction()
    data class HandleDeepLink(val deepLinkData: Uri) : SsoAction()
    data class EmailEntered(val email: String) : SsoAction()
    /**
     * Also typed as AuthenticationSucceededAction, so code that accepts that shared type takes
     * this event.
     */
    object AuthenticationSucceeded :
        SsoAction(),
        AuthenticationSucceededAction
    data class AuthenticationFailed(val exception: Exception) : SsoAction()
    data class AuthenticateWithSso(val idpUrl: URI) : SsoAction()
}
