/*
 * Extends EntityDao with a suspending batch upsert that takes an ArrayList of entities.
 */
package app.database.dao

interface SyncableDao<U : Any, LocalId, ServerId> :
    EntityDao<U, LocalId, ServerId> {
    suspend fun upsert(entities: ArrayList<U>)
}
