/*
 * Holds the authentication flow's state: the loaded user, the navigation back stack, a pending
 * deep link, an external location to show, the SSO link message, and a nested LocalState with form
 * input and sub-flow results.
 */
package com.weltera.authentication.common.domain

import android.net.Uri
import loadable.Loadable
import com.weltera.common.feature.navigation.ExternalLocation
import app.timeentry2.User
import com.weltera.models.navigation.Route
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password

data class AuthenticationState(
    val user: Loadable<User>,
    val backStack: List<Route>,
    val deepLinkData: Uri?,
    val externalLocationToShow: ExternalLocation?,
    val ssoLinkResultMessage: String?,
    val localState: LocalState,
) {
    data class LocalState(
        internal val email: Email,
        internal val password: Password,
        internal val resetPasswordResult: Loadable<String>,
        internal val ssoLinkParams: SsoLinkParams?,
        internal val ssoError: Exception?,
        internal val termsAccepted: Boolean,
        internal val googleToken: String?,
    ) {
        /**
         * Starting form state: an invalid empty email, a password built from an empty string, no
         * reset result loaded, no SSO data or error, and terms not accepted.
         */
        constructor() : this(
            email = Email.Invalid(""),
            password = Password.from(""),
            resetPasswordResult = Loadable.Uninitialized,
            ssoLinkParams = null,
            ssoError = null,
            termsAccepted = false,
            googleToken = null,
        )

        /**
         * Exposes the raw text inside the wrapped Password.
         */
        val passwordText get() = password.password
    }
}
