/*
 * Has five constants with no fields; every step except Gone keeps the prompt visible.
 */
package com.weltera.models.userfeedback

/**
 * Which step of the in-app rating prompt is shown in the time entries log; Gone hides it.
 */
enum class RatingViewDisplayState {
    Gone,
    AskingImpression,
    AskingRating,
    AskingFeedback,
    Thanks,
}
