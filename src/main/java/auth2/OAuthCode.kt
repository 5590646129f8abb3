package auth2

/**
 * The authorization code the OAuth redirect hands back, to be exchanged for an access token.
 */
data class OAuthCode(val value: String)
