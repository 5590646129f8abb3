/*
 * Holds the data needed to link SSO after the next successful login.
 */
package com.weltera.authentication.common.domain

import com.weltera.models.validation.Email

data class SsoLinkParams(
    val email: Email.Valid?,
    val confirmationCode: String
)
