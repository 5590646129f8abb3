/*
 * Lists the stages a sync passes through.
 */
package app.timeentry2

/**
 * A stage of a running sync as its steps see it: Initial before it, Running while a step runs;
 * Failure, Cancel and Success end it.
 */
enum class SyncEvent {
    /**
     * Declared in lifecycle order, with the three ending stages last.
     */
    Initial,
    Running,
    Failure,
    Cancel,
    Success,
}
