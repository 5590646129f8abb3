/*
 * Display strings for one goal's congratulation page; streakText may be null.
 */
package goals.congratulations

data class GoalCongratulationsViewModel(
    val durationRecurrenceText: String,
    val goalName: String,
    val streakText: String?
)
