/*
 * Has four plain constants with no fields, compared by identity.
 */
package com.weltera.models.userfeedback

/**
 * Which usage makes the rating prompt appear; None never shows it.
 */
enum class RatingViewCriterion {
    Start,
    Stop,
    Continue,
    None,
}
