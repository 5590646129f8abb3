/*
 * Splits typed invite text into two kinds, and both keep the text in value exactly as typed.
 */
package domain.values

import com.weltera.models.validation.Email

/**
 * What was typed into the team invite field: an e-mail address that can be invited, or text that
 * is none (kept as typed).
 */
sealed class Invitation {
    abstract val value: String

    data class Email(override val value: String) : Invitation() {
        companion object {
            /** The app's e-mail address pattern. */
            val pattern: Regex get() = com.weltera.models.validation.Email.Valid.regex
        }
    }

    data class Invalid(override val value: String) : Invitation()
}
