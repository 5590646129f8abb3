/*
 * Supplies a two-argument list callback that ignores both arguments and returns Unit.
 */
package app.timer.ui

class NoOpPairListener : (List<TimeEntryViewModel>, TimeEntryViewModel) -> Unit {
    override fun invoke(
        afterItems: List<TimeEntryViewModel>,
        currentBefore: TimeEntryViewModel,
    ) {
    }
}
