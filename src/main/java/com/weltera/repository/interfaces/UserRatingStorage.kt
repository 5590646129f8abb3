/*
 * Holds the rating view's configuration, a registered outcome and that outcome's time, each
 * exposed as a nullable flow. registerStepOutcome records an outcome, and clear removes the stored
 * state.
 */
package com.weltera.repository.interfaces

import com.weltera.models.userfeedback.RatingViewConfiguration
import com.weltera.models.userfeedback.RatingViewOutcome
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow

interface UserRatingStorage {
    fun ratingViewConfiguration(): Flow<RatingViewConfiguration?>
    fun ratingViewOutcome(): Flow<RatingViewOutcome?>
    fun ratingViewOutcomeTime(): Flow<OffsetDateTime?>
    suspend fun registerStepOutcome(ratingViewOutcome: RatingViewOutcome)
    suspend fun clear()
}
