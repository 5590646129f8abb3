/*
 * Builds the held goal's push model through the processor, forwarding the enabled flag.
 */
package sync.processing

import app.model.DatabaseGoal

class GoalPushAction(
    private val processor: RequestProcessor,
    private val goal: DatabaseGoal,
) {
    suspend operator fun invoke(enabled: Boolean) =
        processor.toGoalPushModel(goal, enabled)
}
