/*
 * Reduces a service-level header value to one of three status colours.
 */
package com.weltera.api.models

enum class ApiApiStatus {
    Green,
    Yellow,
    Red;

    override fun toString() = when (this) {
        Red -> "Red"
        Yellow -> "Yellow"
        Green -> "Green"
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so input should already be upper-cased; unmatched
         * or empty values give Green.
         */
        fun fromHeader(rawStatus: String): ApiApiStatus =
            when (rawStatus) {
                "RED-10", "RED-25", "RED-50", "RED" -> Red
                "YELLOW" -> Yellow
                else -> Green
            }
    }
}
