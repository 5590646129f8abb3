/*
 * Validates editable text as an email address. Blank or malformed input returns a localized error
 * message, and valid input returns an empty string.
 */
package com.weltera.common.feature.extensions

import android.content.Context
import android.text.Editable
import com.weltera.common.feature.R
import com.weltera.models.validation.Email

fun Editable?.representsValidEmail() = this != null && Email.from(toString()) is Email.Valid

fun Editable?.validateAsEmail(context: Context): String {
    return when {
        this.isNullOrBlank() -> context.getString(R.string.no_email_error)
        !this.representsValidEmail() -> context.getString(R.string.invalid_email_error)
        else -> ""
    }
}
