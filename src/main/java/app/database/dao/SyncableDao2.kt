/*
 * Base contract for syncable entity T, with bulk upsert and delete, a transactional update, and
 * save, which runs block inside a Room @Transaction.
 */
package app.database.dao

import androidx.room.Transaction

interface SyncableDao2<T> {
	suspend fun upsertAll(entities: List<T>)
	suspend fun setSyncState(state: Any?) : T
	@Transaction
	suspend fun save(block: suspend () -> Unit) {
		block()
	}
	suspend fun deleteAll(entities: List<T>): Int
	@Transaction suspend fun update(entity: T)
}
