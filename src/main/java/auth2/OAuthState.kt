package auth2

/**
 * The state token sent with an OAuth request, matched against the one the redirect returns.
 */
data class OAuthState(val value: String)
