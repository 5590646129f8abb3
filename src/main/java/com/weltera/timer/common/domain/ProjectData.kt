/*
 * Plain values describing a project, with optional client and task names.
 */
package com.weltera.timer.common.domain

data class ProjectData(
    val name: String,
    val color: String,
    val clientName: String?,
    val taskName: String?
)
