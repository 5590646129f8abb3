/*
 * Models an organization with its plan, user count, trial and permissions, and derives its
 * user-limit states from pricingPlanId and userCount.
 */
package app.timeentry2

data class Organization(
    val id: OrganizationLocalId,
    val serverId: OrganizationServerId,
    val name: String,
    val isMultiWorkspace: Boolean,
    val isOwner: Boolean,
    val pricingPlanId: Long,
    val userCount: Long,
    val trialInfo: TrialInfo,
    val isChargify: Boolean,
    val permissions: List<OrganizationPermission>
) {
    /**
     * A free organization with more than five users is frozen: its workspaces take no writes.
     */
    fun isFrozen() = pricingPlanId == 0L && userCount > 5L

    /**
     * toString gives e.g. "Organization.LocalId(7)", so a local id prints apart from a server id
     * with the same value.
     */
    data class OrganizationLocalId(override val value: Long) : LocalIdentifier {
        override fun toString(): String = "Organization.LocalId($value)"
    }

    data class OrganizationServerId(override val value: Long) : ServerIdentifier {
        override fun toString(): String = "Organization.ServerId($value)"
    }

    sealed class OrganizationPermission {
        data object ViewSubscription : OrganizationPermission()

        data class Unused(val label: String) : OrganizationPermission()

        data object ManageUsers : OrganizationPermission()
    }

    /**
     * Needs fewer than five users and either plan 0 or trialInfo.trial set; with 5 users on plan
     * 0, this and isOverUserLimit are both false.
     */
    val isWithinFreeLimit: Boolean
        get() = userCount < 5 && (pricingPlanId == 0L || trialInfo.trial)

    val isOverUserLimit: Boolean
        get() = pricingPlanId == 0L && userCount > 5
}
