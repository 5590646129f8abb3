/*
 * Closed set of OAuth flow steps; only token exchange carries data: code plus verifier value.
 */
package app.timeentry2

import auth2.CodeVerifier
import auth2.OAuthCode

sealed class OAuthStep {
    data object AfterLogin : OAuthStep()
    data object AfterSignUp : OAuthStep()
    data class ExchangeAccessToken(val oAuthCode: OAuthCode, val codeVerifier: CodeVerifier.Value) : OAuthStep()
}
