/*
 * Pairs a day count with a criterion for showing a rating view.
 */
package com.weltera.models.userfeedback

data class RatingViewConfiguration(val dayCount: Int, val criterion: RatingViewCriterion) {
    companion object {
        val None = RatingViewConfiguration(Int.MAX_VALUE, RatingViewCriterion.None)
    }
}
