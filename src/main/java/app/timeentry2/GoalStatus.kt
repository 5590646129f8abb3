/*
 * Lists the states in which a goal's progress is reported.
 */
package app.timeentry2

/**
 * Progress of a goal in its current recurrence.
 */
enum class GoalStatus {
    KeepGoing,
    Reached,
    OnAStreak,
    OnTrack,
    Failed,
}
