/*
 * Maps a BadRequestException from SSO linking to a more specific exception by matching phrases in
 * its message. Any other exception or message returns normally.
 */
package com.weltera.api.clients

import com.weltera.api.exceptions.BadRequestException
import com.weltera.api.exceptions.BadSsoEmailException
import com.weltera.api.exceptions.InvalidConfirmationCodeException

internal suspend fun handleLinkSsoErrors(e: Exception) {
    if (e is BadRequestException) {
        // A null message becomes empty and matches nothing. Lowercasing makes the matching ignore
        // case.
        val normalizedMessage = e.errorMessage.orEmpty().lowercase()
        when {
            // This phrase is checked first, so a message that holds both phrases throws
            // InvalidConfirmationCodeException.
            normalizedMessage.contains("confirmation code") -> {
                throw InvalidConfirmationCodeException()
            }
            normalizedMessage.contains("sso credentials") -> {
                throw BadSsoEmailException()
            }
            else -> Unit
        }
    }
}
