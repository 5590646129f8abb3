/*
 * Resolves a user's default workspace or organization, falling back to the first available
 * workspace when no default is set.
 */
package com.weltera.common.feature.extensions

import com.weltera.common.feature.exceptions.NoWorkspaceException
import app.timeentry2.Organization
import app.timeentry2.User
import app.timeentry2.Workspace

/**
 * The default id is returned without checking that it is a key of the map; with no default the
 * first key is used, and an empty map throws NoWorkspaceException.
 */
fun User.getDefaultWorkspaceOrThrow(workspaces: Map<Workspace.LocalId, Workspace>) =
    defaultWorkspaceId ?: workspaces.keys.firstOrNull() ?: throw NoWorkspaceException()

fun User.defaultOrganizationOrNull(workspaces: List<Workspace>, organizations: List<Organization>): Organization? {
    // A default id matching no listed workspace falls through to the first workspace, like the
    // map overload.
    val defaultWorkspace = if (this.defaultWorkspaceId == null) null
        else workspaces.firstOrNull { it.id == defaultWorkspaceId }
    val workspace = defaultWorkspace ?: workspaces.firstOrNull()
    // Null when no workspace is found, the workspace has no organizationId, or no listed
    // organization has that id.
    return workspace?.organizationId?.let { organizations.firstOrNull { organization -> organization.id == it } }
}

fun User.defaultOrganizationOrNull(
    workspaces: Map<Workspace.LocalId, Workspace>,
    organizations: Map<Organization.OrganizationLocalId, Organization>
): Organization? {
    val defaultWorkspace = if (this.defaultWorkspaceId == null) null
    else workspaces[defaultWorkspaceId]
    // Without a matching default, the fallback is whichever workspace the map iterates first.
    val workspace = defaultWorkspace ?: workspaces.values.firstOrNull()
    return workspace?.organizationId?.let { organizations[it] }
}
