/*
 * Holds per-entity counts from a cleanup, one Int per entity type.
 */
package com.weltera.database.dao

data class CleanupReport(
    val timeEntries: Int,
    val tags: Int,
    val tasks: Int,
    val projects: Int,
    val clients: Int,
    val workspaces: Int,
    val organizations: Int,
)
