/*
 * Flat value holder for one time entry, with its project details and display flags.
 */
package com.weltera.timer.common.domain

import app.timeentry2.DurationFormat
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Only duration has a default (null), so every other field must be passed.
 */
data class TimeEntryData(
    val description: String,
    val startTime: OffsetDateTime?,
    val duration: Duration? = null,
    val project: ProjectData?,
    val durationFormat: DurationFormat,
    val hasTags: Boolean,
    val billable: Boolean,
    val durationToCountDownFrom: Duration?,
    val isPomodoro: Boolean
)
