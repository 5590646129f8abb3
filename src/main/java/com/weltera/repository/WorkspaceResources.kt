/*
 * Pairs a workspace noun with its possessive form as one value.
 */
package com.weltera.repository

data class WorkspaceResources(
    val workspaceNoun: String,
    val workspacePossessive: String,
)
