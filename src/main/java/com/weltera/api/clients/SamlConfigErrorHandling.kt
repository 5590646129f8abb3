/*
 * Turns a BadRequestException whose message mentions SSO, in any case, into
 * SamlNotConfiguredException. Other exceptions and messages return normally.
 */
package com.weltera.api.clients

import com.weltera.api.exceptions.BadRequestException
import com.weltera.api.exceptions.SamlNotConfiguredException

internal suspend fun handleSamlConfigError(e: Exception) {
    if (e is BadRequestException) {
        // Uppercasing lets "sso" or "Sso" match too.
        val normalizedMessage = e.errorMessage.orEmpty().uppercase()
        if (normalizedMessage.contains("SSO")) {
            throw SamlNotConfiguredException()
        }
    }
}
