/*
 * Room access to organizations and their subscriptions, read either as Flows that re-emit when the
 * tables change or as one-shot suspend queries keyed by local id or server id. Removal is mostly
 * soft: markAsDeleted and markAsDeletedByServerIds stamp deleted_at, and allAccessible hides
 * stamped rows. clear instead removes every organization row and leaves OrganizationSubscriptions
 * untouched.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltera.database.models.DatabaseOrganization
import com.weltera.database.models.DatabaseOrganizationSubscription
import app.timeentry2.Organization
import kotlinx.coroutines.flow.Flow

@Dao
interface OrganizationDao : EntityDao<DatabaseOrganization> {

    /**
     * Soft-deleted rows stay in the table but drop out of this Flow.
     */
    @get:Query("SELECT * FROM Organizations WHERE deleted_at IS NULL")
    val allAccessible: Flow<List<DatabaseOrganization>>

    /**
     * Returns null when no row carries this server id.
     */
    @Query("SELECT id FROM Organizations WHERE server_id = :id")
    suspend fun getLocalId(id: Organization.OrganizationServerId): Organization.OrganizationLocalId?

    @Query("SELECT * FROM Organizations WHERE server_id IN (:ids)")
    suspend fun getAllByServerIds(ids: List<Organization.OrganizationServerId>): List<DatabaseOrganization>

    @Query("SELECT * FROM Organizations WHERE id = :id")
    suspend fun getById(id: Organization.OrganizationLocalId): DatabaseOrganization

    /**
     * ABORT makes a second subscription for the same key throw; organizationSubscriptionIsStored
     * can be checked first to choose between insert and updateSubscription.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertSubscription(databaseOrganizationSubscription: DatabaseOrganizationSubscription)

    @Update
    suspend fun updateSubscription(databaseOrganizationSubscription: DatabaseOrganizationSubscription)

    @get:Query("SELECT * FROM OrganizationSubscriptions")
    val allSubscriptions: Flow<List<DatabaseOrganizationSubscription>>

    @Query("SELECT EXISTS(SELECT * FROM OrganizationSubscriptions WHERE organization_id = :orgId)")
    suspend fun organizationSubscriptionIsStored(orgId: Organization.OrganizationLocalId): Boolean

    @Query("DELETE FROM Organizations")
    suspend fun clear()

    /**
     * CURRENT_TIMESTAMP is SQLite's UTC time text.
     */
    @Query("UPDATE Organizations SET deleted_at = CURRENT_TIMESTAMP WHERE id = :id")
    suspend fun markAsDeleted(id: Organization.OrganizationLocalId)

    @Query("UPDATE Organizations SET deleted_at = CURRENT_TIMESTAMP WHERE server_id IN (:ids)")
    suspend fun markAsDeletedByServerIds(ids: List<Organization.OrganizationServerId>)

    /**
     * Wraps the Long from insertRaw in the typed local id.
     */
    suspend fun insert(databaseOrganization: DatabaseOrganization): Organization.OrganizationLocalId =
        Organization.OrganizationLocalId(insertRaw(databaseOrganization))
}
