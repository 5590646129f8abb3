/*
 * Records one rating-view outcome in user rating storage on the IO dispatcher and produces no
 * follow-up action. Each effect carries a single outcome. The singleton Factory holds the shared
 * storage and dispatcher, so callers build one effect per outcome through create.
 */
package com.weltera.timer.rating.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.userfeedback.RatingViewOutcome
import com.weltera.repository.interfaces.UserRatingStorage

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

class SetUserRatingOutcomeEffect @Inject constructor(
    private val outcome: RatingViewOutcome,
    private val userRatingStorage: UserRatingStorage,
    private val dispatcherProvider: DispatcherProvider,
) : Effect<UserRatingAction> {
    @Singleton
    class Factory @Inject constructor(
        private val userRatingStorage: UserRatingStorage,
        private val dispatcherProvider: DispatcherProvider,
    ) {
        fun create(outcome: RatingViewOutcome): SetUserRatingOutcomeEffect {
            return SetUserRatingOutcomeEffect(outcome, userRatingStorage, dispatcherProvider)
        }
    }

    override suspend fun execute(): UserRatingAction? {
        // execute suspends until the storage write on the IO dispatcher completes.
        withContext(dispatcherProvider.io) {
            userRatingStorage.registerStepOutcome(outcome)
        }

        return null
    }
}
