/*
 * Records through the repository's sync data store that the given goals were last notified.
 */
package repository

import app.model.DatabaseGoal

class SetGoalsNotifiedAction(
    private val repository: Repository,
    private val goals: ArrayList<DatabaseGoal>
) {

    suspend fun invoke() {
        repository.syncDataStore.setGoalsLastNotifiedAt(goals)
    }
}
