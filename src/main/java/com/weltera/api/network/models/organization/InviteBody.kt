/*
 * Holds a list of email strings and workspace entries, with a Moshi-generated adapter.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteBody(
    val emails: List<String>,
    val workspaces: List<WorkspaceInviteEntry>
)
