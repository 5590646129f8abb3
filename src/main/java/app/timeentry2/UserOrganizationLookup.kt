/*
 * Finds the organization of the user's default workspace, or null if any step is missing.
 */
package app.timeentry2

fun User.findOrganization(
    workspaces: Map<Workspace.LocalId, Workspace>,
    organizations: Map<Organization.OrganizationLocalId, Organization>
): Organization? = organizations[workspaces[defaultWorkspaceId]?.organizationId]
