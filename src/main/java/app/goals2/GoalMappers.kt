/*
 * Converts domain goals into GoalViewModel display objects and builds a placeholder goal. The
 * placeholder's negative id is what isUnsaved checks.
 */
package app.goals2

import app.goals.GoalViewModel
import app.progress.GoalProgress
import app.timeentry2.Goal
import app.timeentry2.GoalStatus
import app.timeentry2.SyncStatus
import java.time.LocalDate
import java.util.Locale
import text.createText

object GoalMappers {
    /**
     * The placeholder uses id -1, so isUnsaved returns true for it, and it is not deletable.
     */
    fun createDefaultGoal(): GoalViewModel {
        return GoalViewModel(
            id = Goal.LocalId(-1),
            tracked = 0.5,
            startDate = LocalDate.now(),
            target = 1,
            title = createText(35, 1),
            icon = Goal.Icon.Book,
            status = GoalProgress.Reached,
            shouldShowCongratulation = false,
            isDeletable = false,
            syncStatus = SyncStatus.InSync
        )
    }

    fun isUnsaved(goal: GoalViewModel): Boolean {
        val id = goal.id
        // Any negative id counts as unsaved, not only -1.
        return id.value < 0
    }

    fun toViewModel(goal: Goal): GoalViewModel {
        // Seconds become hours rounded to one decimal, using the English locale so the decimal
        // point parses back. For example, 5430 s is 1.508 h, which becomes "1.5" and then 1.5. The
        // value is null when no duration was tracked.
        val tracked = goal.trackedDuration?.let {
            "%.1f".format(Locale.ENGLISH, it.seconds / 3600.0).toDouble()
        }
        // toHours truncates, so a 90-minute target becomes 1.
        val target = goal.targetDuration.toHours().toInt()
        val goalProgress = when (goal.status) {
            GoalStatus.KeepGoing -> GoalProgress.KeepGoing
            GoalStatus.Reached -> GoalProgress.Reached
            GoalStatus.OnAStreak -> GoalProgress.OnAStreak(goal.streak)
            GoalStatus.OnTrack -> GoalProgress.OnTrack
            GoalStatus.Failed -> GoalProgress.Failed
        }
        // Congratulate only after a completed recurrence when the user was never notified or was
        // last notified on a date before that recurrence's end date. It is false when no
        // recurrence has been completed.
        val congratulate = goal.lastCompletedRecurrenceEndDate?.let {
            goal.lastNotifiedAt == null || goal.lastNotifiedAt.toLocalDate().isBefore(it)
        } ?: false
        val isDeletable = goal.permissions.contains(Goal.Permission.Remove)

        return GoalViewModel(
            id = goal.id,
            tracked = tracked,
            startDate = goal.startDate,
            target = target,
            title = goal.name,
            icon = goal.icon,
            status = goalProgress,
            shouldShowCongratulation = congratulate,
            isDeletable = isDeletable,
            syncStatus = goal.syncStatus
        )
    }
}
