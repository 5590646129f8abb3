/*
 * Builds a DatabaseOrganization from an ApiOrganization, both for a first insert and when merging
 * onto a stored row. Both paths default missing flags and the plan id the same way and copy the
 * trial info field by field. The insert path uses local id OrganizationId(0), while the merge
 * keeps the stored id. hasId is true when the server sends a deletion timestamp, and it is written
 * into the row positionally.
 */
package sync.wrappers

import app.database.dao.SyncDao
import app.model.DatabaseOrganization
import app.model.DatabaseTrialInfo
import app.timeentry2.OrganizationId
import com.weltera.api.models.ApiOrganization

data class OrganizationWrapper(val organization: ApiOrganization) : EntryWrapper<ApiOrganization> {
    override val serverId
        get() = organization.id

    /**
     * For example, a non-null serverDeletedAt makes this true, and both methods then store true in
     * the same argument slot.
     */
    override val hasId: Boolean
        get() = organization.serverDeletedAt != null

    override suspend fun toDatabaseModel(repository: SyncDao): DatabaseOrganization {
        val id = organization.id
        // A missing name becomes an empty string, and missing boolean flags become false.
        val name = organization.name ?: ""
        val isMultiWorkspaceEnabled = organization.isMultiWorkspace ?: false
        val isSuperAdministrator = organization.admin ?: false
        val isOwner = organization.owner ?: false
        // When the server sends no pricing plan, 0 is stored.
        val pricingPlanId = organization.pricingPlanId ?: 0
        // The API trial info is copied into the database type field by field, with no defaults
        // applied.
        val trialInfo = DatabaseTrialInfo(
                trial = organization.trialInfo.trial,
                trialAvailable = organization.trialInfo.trialAvailable,
                trialEndDate = organization.trialInfo.trialEndDate,
                nextPaymentDate = organization.trialInfo.nextPaymentDate,
                lastPricingPlanId = organization.trialInfo.lastPricingPlanId
        )
        val isChargify = organization.isChargify ?: false
        val permissions = organization.permissions ?: emptyList()

        // A new row always gets OrganizationId(0) as its local id, and the server id follows it.
        return DatabaseOrganization(
                OrganizationId(0),
                id,
                name,
                isMultiWorkspaceEnabled,
                isSuperAdministrator,
                isOwner,
                pricingPlanId,
                hasId,
                organization.userCount,
                trialInfo,
                isChargify,
                permissions
        )
    }

    override suspend fun updateWithConflictResolution(
        existingEntity: DatabaseOrganization,
        repository: SyncDao
    ): DatabaseOrganization {
        val id = organization.id
        // Only the name falls back to the stored value. For example, if the server sends owner =
        // null, false is stored even when the row had true.
        val name = organization.name ?: existingEntity.name
        val isMultiWorkspaceEnabled = organization.isMultiWorkspace ?: false
        val isSuperAdministrator = organization.admin ?: false
        val isOwner = organization.owner ?: false
        val pricingPlanId = organization.pricingPlanId ?: 0
        val trialInfo = DatabaseTrialInfo(
                trial = organization.trialInfo.trial,
                trialAvailable = organization.trialInfo.trialAvailable,
                trialEndDate = organization.trialInfo.trialEndDate,
                nextPaymentDate = organization.trialInfo.nextPaymentDate,
                lastPricingPlanId = organization.trialInfo.lastPricingPlanId
        )
        // The Chargify flag and the permissions follow the insert rules: false and an empty list
        // when they are absent.
        val isChargify = organization.isChargify ?: false
        val permissions = organization.permissions ?: emptyList()

        // Keeps the stored local id, so the merge updates the existing row rather than creating a
        // new one.
        return DatabaseOrganization(
                existingEntity.id,
                id,
                name,
                isMultiWorkspaceEnabled,
                isSuperAdministrator,
                isOwner,
                pricingPlanId,
                hasId,
                organization.userCount,
                trialInfo,
                isChargify,
                permissions
        )
    }
}
