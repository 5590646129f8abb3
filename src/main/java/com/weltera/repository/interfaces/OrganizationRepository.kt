/*
 * Streams organizations and their subscriptions, and stores a subscription response for a given
 * organization.
 */
package com.weltera.repository.interfaces

import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse
import app.timeentry2.Organization
import app.timeentry2.OrganizationSubscription
import kotlinx.coroutines.flow.Flow

interface OrganizationRepository {

    fun loadOrganizations(): Flow<List<Organization>>

    fun loadSubscriptions(): Flow<List<OrganizationSubscription>>

    suspend fun updateOrganizationSubscription(
        org: Organization,
        orgSub: OrganizationSubscriptionResponse
    )
}
