/*
 * Holds a flat snapshot of one time-entry suggestion: raw workspace, project, task and tag ids
 * alongside display names, colour and billability.
 */
package com.weltera.common.feature.extensions

data class TimeEntrySuggestionDump(
    val id: Long,
    val workspaceId: Long,
    val projectId: Long,
    val taskId: Long,
    val tagIds: List<Long>,
    val description: String,
    val projectName: String,
    val projectColor: String,
    val clientName: String,
    val taskName: String,
    val isBillable: Boolean
)
