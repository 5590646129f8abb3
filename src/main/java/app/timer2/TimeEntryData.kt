/*
 * Carries one time entry's displayable values, with a ProjectData summary and a validation status.
 */
package app.timer2

import app.timeentry2.DurationFormat
import app.timeentry2.Invitee
import app.timeentry3.ValidationResult
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Only duration and validationStatus have defaults: null and ValidationResult.Unknown.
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
    val isPomodoro: Boolean,
    val sharedWith: Set<Invitee>,
    val validationStatus: ValidationResult = ValidationResult.Unknown
)
