package app.timeentry2

import auth2.CodeVerifier

/**
 * Steps of the OAuth flow; the code exchange needs the matching verifier.
 */
internal sealed class OAuthStep {
    data object AfterLogin : OAuthStep()
    data class ExchangeAccessToken(val oAuthCode: OAuthCode, val codeVerifier: CodeVerifier.Value) : OAuthStep()
}
