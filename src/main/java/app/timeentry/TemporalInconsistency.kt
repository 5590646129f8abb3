/*
 * Lists the timing problems the editor can report for an entry.
 */
package app.timeentry

/**
 * What is wrong with an entry's start and end times. The order is relied on: the editor picks its
 * warning text by ordinal.
 */
enum class TemporalInconsistency {
    /**
     * None sits at ordinal zero and means there is no problem.
     */
    None,
    StartTimeAfterStopTime,
    DurationTooLong,
    StartTimeAfterCurrentTime,
    StopTimeBeforeStartTime,
}
