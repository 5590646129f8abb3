package app.api

import com.weltera.api.ApiErrorStorage
import com.weltera.api.ApiTokenStorage
import com.weltera.models.validation.ApiToken
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * Combines token presence with recorded API errors to decide whether the stored token is usable.
 */
class TokenValidityChecker @Inject constructor(
    private val apiErrorStorage: ApiErrorStorage,
    private val apiTokenStorage: ApiTokenStorage,
) {
    /**
     * False when no token is stored, otherwise false when the error flow for that token reports
     * unauthorized.
     */
    suspend fun isValid(): Boolean {
        // Checked first so the error flow is never read without a stored token.
        val token = apiTokenStorage.getApiToken() as? ApiToken.Valid ?: return false
        return !apiErrorStorage.isUnauthorized(token.toString()).first()
    }
}
