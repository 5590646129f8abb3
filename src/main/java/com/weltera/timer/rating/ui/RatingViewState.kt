package com.weltera.timer.rating.ui

import com.weltera.models.userfeedback.RatingViewDisplayState

/**
 * What the rating prompt shows: the prompt stage, and whether the rating flow is requested.
 */
data class RatingViewState(
    val stage: RatingViewDisplayState,
    val isVisible: Boolean
)
