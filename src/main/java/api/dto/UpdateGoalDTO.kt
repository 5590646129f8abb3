package api.dto

import app.timeentry2.ComparisonType
import app.timeentry2.Goal
import java.time.Duration
import java.time.LocalDate

/**
 * The fields the goal editor changes on a stored goal (AddEditGoalReducer's DoneButtonTapped).
 */
data class UpdateGoalDTO(
    val goalId: Goal.LocalId,
    val name: String,
    val icon: Goal.Icon,
    val targetDuration: Duration,
    val comparison: ComparisonType,
    val endDate: LocalDate?,
)
