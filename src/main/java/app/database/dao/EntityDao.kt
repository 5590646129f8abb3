/*
 * Generic storage contract for an entity U with a local id bounded by LocalIdentifier and a free
 * server id type, covering bulk insert, upsert, updates and deletes by either id.
 */
package app.database.dao

import app.timeentry2.LocalIdentifier

interface EntityDao<U, LocalId : LocalIdentifier, ServerId> {
	suspend fun insertAll(items: List<U>)
	/**
	 * Unlike the nullable finders elsewhere, this returns a non-null U.
	 */
	suspend fun findByLocalId(localId: LocalId): U
	suspend fun deleteByLocalIds(localIds: List<LocalId>)
	suspend fun deleteByLocalId(localId: LocalId)
	suspend fun updateEntity(organization: U)
	suspend fun upsertAll(entities: kotlin.collections.ArrayList<U>)
	suspend fun updateName(localId: LocalId, name: String)
	suspend fun insertOrUpdateAll(entities: kotlin.collections.ArrayList<U>)
	suspend fun delete(entity: U)
	suspend fun deleteAllByServerIds(serverIds: List<ServerId>)
}
