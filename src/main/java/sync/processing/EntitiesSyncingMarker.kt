/*
 * Runs a fixed sequence of DAO calls over one entity set, first clearSync on the user DAO, then
 * passing each entity group's ids to its matching DAO.
 */
package sync.processing

import app.model.EntitiesSet

class EntitiesSyncingMarker(
    private val entities: EntitiesSet,
    private val processor: RequestProcessor,
) {
    suspend operator fun invoke(): Unit = with(processor) {
        database.userDao().clearSync()
        database.workspaceDao().pushChanges(entities.workspaces.map { it.localId })
        database.clientDao().upsertClients(entities.clients.map { it.clientId })
        database.tagDao().insertTags(entities.tags.map { it.id })
        database.taskDao().markAsSyncing(entities.tasks.map { it.id })
        database.projectDao().markAsSyncing(entities.projects.map { it.id })

        // Time entries are written in batches of 500
        entities.timeEntries.chunked(500).forEach {
            database.timeEntryDao().insertOrUpdate(it.map { it.id })
        }
        database.favoriteDao().markAsSyncing(entities.favorites.map { it.id })
        database.goalDao().insertGoals(entities.goals.map { it.id })
    }
}
