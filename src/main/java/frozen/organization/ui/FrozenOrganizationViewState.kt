/*
 * Holds whether the current user may manage organization members.
 */
package frozen.organization.ui

data class FrozenOrganizationViewState(
    val hasUserManagementRights: Boolean = false,
)
