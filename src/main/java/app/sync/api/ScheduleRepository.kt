/*
 * Pairs a suspending load and a save that takes a nullable RatingInteraction with getters for a
 * ConfirmationFlow, an optional HintFlowOperator and a DerivedState.
 */
package app.sync.api

import onboarding.HintFlowOperator
import repository.DerivedState
import app.startedit.ConfirmationFlow
import rating.view.RatingInteraction

interface ScheduleRepository {
    suspend fun loadSchedule()

    fun getScheduleState(): ConfirmationFlow

    fun getScheduleCache(): HintFlowOperator?

    suspend fun saveSchedule(entry: RatingInteraction?)

    fun getScheduleEntry(): DerivedState
}
