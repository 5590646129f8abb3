/*
 * Carries one organization record in database form, keyed by both a local id and a server id.
 */
package com.weltera.database.models

import app.timeentry2.Organization

/**
 * The local id defaults to OrganizationLocalId(0) when not given, while trialInfo must always be
 * supplied.
 */
data class DatabaseOrganization(
    val id: Organization.OrganizationLocalId = Organization.OrganizationLocalId(0),
    val serverId: Organization.OrganizationServerId,
    val name: String,
    val isMultiWorkspace: Boolean,
    val isAdmin: Boolean,
    val isOwner: Boolean,
    val pricingPlanId: Long,
    val isDeleted: Boolean,
    val userCount: Long,
    val trialInfo: DatabaseTrialInfo
)
