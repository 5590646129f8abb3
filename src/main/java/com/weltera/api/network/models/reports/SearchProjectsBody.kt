/*
 * Wraps a required list of Project.ServerId values, aliased as ProjectServerId.
 */
package com.weltera.api.network.models.reports

import com.squareup.moshi.JsonClass
import app.timeentry2.Project.ServerId as ProjectServerId

@JsonClass(generateAdapter = true)
data class SearchProjectsBody(val ids: List<ProjectServerId>)
