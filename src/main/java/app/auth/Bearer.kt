package app.auth

/**
 * The Authorization header value for a bearer token.
 */
fun bearer(token: String): String = "Bearer $token"
