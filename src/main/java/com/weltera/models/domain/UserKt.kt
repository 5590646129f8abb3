/*
 * Finds a user's default organization by going through the organization of their default
 * workspace.
 */
@file:JvmName("UserKt")

package com.weltera.models.domain

fun User.defaultOrganization(
    workspaces: Map<Workspace.LocalId, Workspace>,
    organizations: Map<Organization.LocalId, Organization>
): Organization? {
    val defaultWorkspace = workspaces[defaultWorkspaceId]
    // A null or unmatched id at either lookup returns null.
    return organizations[defaultWorkspace?.organizationId]
}
