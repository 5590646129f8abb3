/*
 * Declares storage for organizations and their subscriptions on top of SyncableDao2, which
 * supplies bulk upsert, sync-state, update and transactional save. Organizations are read once by
 * local or server id, or watched as Flow lists.
 */
package app.database.dao

import app.model.DatabaseOrganization
import app.model.DatabaseOrganizationSubscription
import app.timeentry2.Organization
import kotlinx.coroutines.flow.Flow

interface ClientDao2 : SyncableDao2<DatabaseOrganization> {
	suspend fun findOrganizationByServerId(serverId: Organization.ServerId): DatabaseOrganization?
	suspend fun getOrganizationByLocalId(localId: Organization.LocalId): DatabaseOrganization?
	fun observeOrganizations(): Flow<List<DatabaseOrganization>>
	suspend fun updateSubscription(subscription: DatabaseOrganizationSubscription): Int
	suspend fun saveSubscription(subscription: DatabaseOrganizationSubscription)
	suspend fun updateSubscriptionState(localId: Organization.LocalId): Int
	suspend fun deleteAll()
	fun observeSubscriptions(): Flow<List<DatabaseOrganizationSubscription>>
	/**
	 * Takes a list of server ids, so a batch resolves in one call.
	 */
	suspend fun getOrganizationsByServerIds(serverIds: List<Organization.ServerId>): List<DatabaseOrganization>
	suspend fun findOrganizationByLocalId(localId: Organization.LocalId): DatabaseOrganization?
	suspend fun count(): Int
	suspend fun deleteOrganizationsByServerIds(serverIds: List<Organization.ServerId>)
}
