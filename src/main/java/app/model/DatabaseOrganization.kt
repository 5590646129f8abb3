/*
 * Room row caching an organization, with its flags, plan, user count, trial info and permissions.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.timeentry2.Organization

@Entity
data class DatabaseOrganization(
        @PrimaryKey
        val id: Organization.LocalId,
        val serverId: Organization.ServerId,
        val name: String,
        val isMultiWorkspace: Boolean,
        val isAdmin: Boolean,
        val isOwner: Boolean,
        val pricingPlanId: Long,
        val isDeleted: Boolean,
        val userCount: Long,
        val trialInfo: DatabaseTrialInfo,
        val isChargify: Boolean,
        val permissions: List<String>
)
