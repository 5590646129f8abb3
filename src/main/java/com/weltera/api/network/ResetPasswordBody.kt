/*
 * JSON request body carrying the email address for a password reset.
 */
package com.weltera.api.network

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's JSON adapter at build time.
 */
@JsonClass(generateAdapter = true)
data class ResetPasswordBody(val email: String)
