/*
 * Gives an access-denied value the Organization it was refused for.
 */
package com.weltera.models.domain

import app.timeentry2.Organization

interface AccessToOrganizationDenied {
    val organization: Organization
}
