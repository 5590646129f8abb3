/*
 * Only OnAStreak carries data, its day count; the other four cases are single objects.
 */
package app.progress

/**
 * A goal's progress as the goals list shows it: the goal's status, with the streak's length.
 */
sealed class GoalProgress {
    data object KeepGoing : GoalProgress()
    data object Reached : GoalProgress()
    data class OnAStreak(val days: Int) : GoalProgress()
    data object OnTrack : GoalProgress()
    data object Failed : GoalProgress()
}
