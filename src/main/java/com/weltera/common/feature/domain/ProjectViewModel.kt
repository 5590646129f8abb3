package com.weltera.common.feature.domain

import com.weltera.models.domain.Project

/**
 * Display data for a project; clientName is null when the project has no client.
 */
data class ProjectViewModel(
    val id: Project.LocalId,
    val name: String,
    val color: String,
    val clientName: String?
)
