/*
 * Closed set of five singleton outcomes, so a `when` over it can be exhaustive without an else
 * branch.
 */
package com.weltera.common.feature.domain

sealed class AccessRestrictions {
    object NoRestrictions : AccessRestrictions()
    object ClientOutdated : AccessRestrictions()
    object ApiOutdated : AccessRestrictions()
    object UnauthorizedAccess : AccessRestrictions()
    object NoWorkspaceStateReached : AccessRestrictions()
}
