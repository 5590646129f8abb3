/*
 * Holds a project's local id, name, color and optional client name for display.
 */
package com.weltera.common.feature.domain

import app.timeentry2.Project

data class ProjectViewModel(
    val id: Project.LocalId,
    val name: String,
    val color: String,
    val clientName: String?
)
