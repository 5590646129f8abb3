/*
 * One summary group: a numeric id and its sub-groups, read from the key sub_groups.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeEntriesSummaryGroup(
    val id: Long,
    @param:Json(name = "sub_groups")
    val subGroups: List<TimeEntriesSummarySubGroup>
)
