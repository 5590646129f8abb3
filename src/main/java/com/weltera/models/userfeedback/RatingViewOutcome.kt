/*
 * Since the outcome is stored by name, renaming a constant stops stored values being read back.
 */
package com.weltera.models.userfeedback

/**
 * How the user last answered the rating prompt; stored by name.
 */
enum class RatingViewOutcome {
    NoInteraction,
    PositiveImpression,
    NegativeImpression,
    AppWasRated,
}
