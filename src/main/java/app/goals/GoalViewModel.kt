/*
 * Holds the display data for one goal: tracked amount, which may be null, target, progress status,
 * and flags for congratulation, deletion and sync.
 */
package app.goals

import app.timeentry2.Goal
import app.timeentry2.SyncStatus
import app.progress.GoalProgress
import java.time.LocalDate

data class GoalViewModel(
    val id: Goal.LocalId,
    val tracked: Double?,
    val startDate: LocalDate,
    val target: Int,
    val title: String,
    val icon: Goal.Icon,
    val status: GoalProgress,
    val shouldShowCongratulation: Boolean,
    val isDeletable: Boolean,
    val syncStatus: SyncStatus,
)
