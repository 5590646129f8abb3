package com.weltera.models.domain

/**
 * Carries the organization to which access was refused.
 */
interface AccessToOrganizationDenied {
    val organization: Organization
}
