/*
 * One sub-group's duration in seconds, with an id that may be null.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeEntriesSummarySubGroup(
    val id: Long?,
    val seconds: Long
)
