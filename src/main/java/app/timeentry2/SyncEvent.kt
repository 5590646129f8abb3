package app.timeentry2

/**
 * A stage of a running sync as its steps see it; Failure, Cancel and Success end it.
 */
enum class SyncEvent {
    Initial,
    Failure,
    Cancel,
    Success,
}
