/*
 * Three-level status whose toString gives back the exact name that fromString accepts; parsing
 * falls back to Green.
 */
package com.weltera.models.domain

enum class ApiStatus {
    Green,
    Yellow,
    Red;

    override fun toString(): String =
        when (this) {
            Red -> "Red"
            Yellow -> "Yellow"
            Green -> "Green"
        }

    companion object {
        fun fromString(
            statusName: String,
        ): ApiStatus =
            when {
                statusName == "Red" -> Red
                statusName == "Yellow" -> Yellow
                else -> Green
            }
    }
}
