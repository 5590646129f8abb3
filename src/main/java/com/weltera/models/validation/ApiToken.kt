/*
 * Sorts tokens into Valid and Invalid at the single entry point, from. Valid compares by its raw
 * text, and Invalid is one shared object.
 */
package com.weltera.models.validation

/**
 * The API token as stored; Valid only when the text is not blank, Invalid otherwise. A Valid
 * token's toString() is the raw token, as sent to the API; an Invalid one's is blank, which the
 * unauthorized-access check never counts.
 */
sealed class ApiToken {
    object Invalid : ApiToken() {
        override fun toString(): String = ""
    }

    class Valid(private val token: String) : ApiToken() {
        override fun equals(other: Any?): Boolean = other is Valid && other.token == token
        override fun hashCode(): Int = token.hashCode()
        override fun toString(): String = token
    }

    companion object {
        /**
         * Whitespace-only text counts as blank, so "  " gives Invalid.
         */
        fun from(text: String): ApiToken = if (text.isNotBlank()) Valid(text) else Invalid
    }
}
