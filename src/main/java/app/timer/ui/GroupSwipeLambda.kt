package app.timer.ui

import timelog.SwipeDirection
/** Lambda that forwards a swipe together with a group's time entry ids. */
class GroupSwipeLambda(
    val onGroupSwiped: Function2<List<TimeEntryId>, SwipeDirection, Unit>,
    val timeEntryGroupViewModel: TimeEntryGroupViewModel,
) : Function1<SwipeDirection, Unit> {
    /**
     * Every swipe applies to all entries in the group at once.
     */
    override operator fun invoke(it: SwipeDirection) = onGroupSwiped(timeEntryGroupViewModel.timeEntryIds, it)
}
