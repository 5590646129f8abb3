package app.api

import g7.b_2
import tokens.TokenChecks

/**
 * Combines token presence with recorded API errors to decide whether the stored token is usable.
 */
class TokenValidityChecker(
    private val apiErrorStorage: ApiErrorStorage,
    private val apiTokenStorage: ApiTokenStorage,
) {
    /**
     * False when no token is stored, otherwise false when the error flow for that token reports
     * unauthorized.
     */
    suspend fun isValid(): Boolean {
        // Checked first so awaitToken is never reached without a stored token.
        if (!TokenChecks.hasToken(apiTokenStorage)) {
            return false
        }
        val token = ApiComponents.awaitToken(apiTokenStorage)
        return !b_2.r(apiErrorStorage.errorFlow(token))
    }
}
