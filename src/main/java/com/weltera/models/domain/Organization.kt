/*
 * Holds an organization's plan and membership data, keyed by separately typed local and server
 * ids.
 */
package com.weltera.models.domain

data class Organization(
    val id: LocalId = LocalId(0),
    val serverId: ServerId = ServerId(0),
    val name: String,
    val isAdmin: Boolean,
    val isMultiWorkspace: Boolean,
    val isOwner: Boolean,
    val pricingPlanId: Long,
    val userCount: Long,
    val trialInfo: TrialInfo
) {
    /**
     * Frozen only on plan 0 with more than five users: 6 users is frozen, 5 is not.
     */
    fun isFrozen() = pricingPlanId == 0L && userCount > 5L

    data class LocalId(override val rawId: Long) : AnyLocalId {
        override fun toString() = "Organization.LocalId($rawId)"
    }

    data class ServerId(override val rawId: Long) : AnyServerId {
        override fun toString() = "Organization.ServerId($rawId)"
    }
}
