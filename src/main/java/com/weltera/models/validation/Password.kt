/*
 * Sorts typed text into three kinds in from, checked in order: blank first, then the strength
 * rules, otherwise plain Valid.
 */
package com.weltera.models.validation

/**
 * A password as typed; Invalid when blank, Valid otherwise, and Strong (a Valid one) when it has
 * at least [Strong.MIN_LENGTH] characters with a lower case letter, an upper case letter and a
 * digit. Each keeps the raw text.
 */
sealed class Password {
    abstract val password: String

    data class Invalid(override val password: String) : Password()

    open class Valid(override val password: String) : Password() {
        /**
         * Comparing classes keeps a Strong and a plain Valid with the same text unequal, while two
         * Strong ones with the same text are equal.
         */
        override fun equals(other: Any?): Boolean =
            other is Valid && other.javaClass == javaClass && other.password == password
        override fun hashCode(): Int = password.hashCode()
    }

    class Strong(password: String) : Valid(password) {
        companion object {
            const val MIN_LENGTH = 8
        }
    }

    companion object {
        fun from(text: String): Password = when {
            text.isBlank() -> Invalid(text)
            // For example, Abcdefg1 is 8 characters with all three kinds and gives Strong, while
            // abcdefg1 lacks an upper case letter and gives Valid.
            text.length >= Strong.MIN_LENGTH && text.any { it.isLowerCase() } && text.any { it.isUpperCase() } &&
                text.any { it.isDigit() } -> Strong(text)
            else -> Valid(text)
        }
    }
}

fun String.toPassword(): Password = Password.from(this)
