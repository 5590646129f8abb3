/*
 * Entity counts from one pull response, built by the pull logger.
 */
package com.weltera.sync.sequence

data class PullResponseReport(
    val timeEntriesCount: Int,
    val workspacesCount: Int,
    val projectsCount: Int,
    val clientsCount: Int,
    val tagsCount: Int,
    val tasksCount: Int
)
