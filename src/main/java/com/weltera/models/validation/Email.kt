/*
 * Checks an address once, in from, and keeps both outcomes as data classes that compare by their
 * text.
 */
package com.weltera.models.validation

/**
 * An email address as typed; Valid only when it is not blank and matches [Valid.regex], Invalid
 * otherwise, both keeping the raw text.
 */
sealed class Email {
    abstract val value: String

    data class Valid(override val value: String) : Email() {
        companion object {
            val regex = Regex(
                "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
            )
        }
    }

    data class Invalid(override val value: String) : Email()

    companion object {
        fun from(text: String): Email =
            if (text.isNotBlank() && Valid.regex.matches(text)) Valid(text) else Invalid(text)
    }
}

fun String.toEmail(): Email = Email.from(this)
