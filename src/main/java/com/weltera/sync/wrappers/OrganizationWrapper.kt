/*
 * Turns a server organization into the local database row, either as a new row or merged onto a
 * stored one. Server values win, except that a missing name keeps the stored name. Missing flags
 * become false and a missing pricing plan becomes 0.
 */
package com.weltera.sync.wrappers

import com.weltera.api.models.ApiOrganization
import com.weltera.api.models.ApiTrialInfo
import com.weltera.database.dao.SyncDao
import com.weltera.database.models.DatabaseOrganization
import com.weltera.database.models.DatabaseTrialInfo
import app.timeentry2.Organization

data class OrganizationWrapper(private val organization: ApiOrganization) :
    SyncableEntity<DatabaseOrganization, Organization.OrganizationServerId> {

    /**
     * Unlike a per-property merge, every field is overwritten from the server. Absent admin or
     * owner flags therefore reset to false rather than keeping local values.
     */
    override suspend fun updateWithConflictResolution(
        existing: DatabaseOrganization,
        syncDao: SyncDao
    ) = with(organization) {
        existing.copy(
            serverId = id,
            name = name ?: existing.name,
            isAdmin = admin ?: false,
            isOwner = owner ?: false,
            isMultiWorkspace = isMultiWorkspace ?: false,
            pricingPlanId = pricingPlanId ?: 0,
            isDeleted = isDeleted(),
            userCount = userCount,
            trialInfo = trialInfo.toDatabaseModel()
        )
    }

    /**
     * syncDao is not used. The only difference from the merge path is that a missing name has no
     * stored fallback.
     */
    override suspend fun toDatabaseModel(syncDao: SyncDao) = with(organization) {
        DatabaseOrganization(
            serverId = id,
            name = name ?: "",
            isAdmin = admin ?: false,
            isOwner = owner ?: false,
            isMultiWorkspace = isMultiWorkspace ?: false,
            pricingPlanId = pricingPlanId ?: 0,
            isDeleted = isDeleted(),
            userCount = userCount,
            trialInfo = trialInfo.toDatabaseModel()
        )
    }

    /**
     * The deletion timestamp's value is ignored; only its presence matters.
     */
    override fun isDeleted() = organization.serverDeletedAt != null
    override fun serverId(): Organization.OrganizationServerId = organization.id
}

/**
 * Private, so trial data is converted only through the organization wrapper.
 */
private fun ApiTrialInfo.toDatabaseModel() = DatabaseTrialInfo(
    trial = trial,
    trialAvailable = trialAvailable,
    trialEndDate = trialEndDate,
    nextPaymentDate = nextPaymentDate,
    lastPricingPlanId = lastPricingPlanId
)

fun ApiOrganization.wrap() = OrganizationWrapper(this)

fun List<ApiOrganization>.wrap() = map(ApiOrganization::wrap)
