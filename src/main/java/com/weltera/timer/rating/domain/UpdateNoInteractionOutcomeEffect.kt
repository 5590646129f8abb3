/*
 * Records a NoInteraction outcome only when no other outcome was registered recently, then returns
 * no action. It takes the first stored outcome time on the IO dispatcher and compares it with the
 * current time.
 */
package com.weltera.timer.rating.domain

import com.weltera.common.Constants
import app.util.absoluteDurationBetween
import time.TimeService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.userfeedback.RatingViewOutcome
import com.weltera.repository.interfaces.UserRatingStorage

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class UpdateNoInteractionOutcomeEffect @Inject constructor(
    private val userRatingStorage: UserRatingStorage,
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider
) : Effect<UserRatingAction> {
    override suspend fun execute(): UserRatingAction? {
        withContext(dispatcherProvider.io) {
            val outcomeTime = userRatingStorage.ratingViewOutcomeTime().first()
            // Records when no time is stored or the gap exceeds the snooze duration. A gap exactly
            // equal to it records nothing, because the test is strictly greater.
            if (outcomeTime == null || absoluteDurationBetween(outcomeTime, timeService.now()) > Constants.UserRating.noInteractionSnoozeDuration)
                userRatingStorage.registerStepOutcome(RatingViewOutcome.NoInteraction)
        }

        return null
    }
}
