package auth

import domain.values.OptionalText

/**
 * Declares the API verbs used by application code.
 */
interface AuthGateway {
    /**
     * Signs in with a raw token sent as a token auth header; returns nothing, so failure surfaces
     * only as an exception from the API call.
     */
    suspend fun signInWithToken(token: String)

    suspend fun signInWithCredential(credential: OptionalText.Value)
}
