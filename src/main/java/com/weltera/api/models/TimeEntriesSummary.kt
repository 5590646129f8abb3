/*
 * A time-entries summary made up of a list of groups.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeEntriesSummary(
    val groups: List<TimeEntriesSummaryGroup>
)
