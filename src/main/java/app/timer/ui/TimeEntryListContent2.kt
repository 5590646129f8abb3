/*
 * Holds every argument of one LogItem call so that the call can be replayed later with only a
 * composer. All listeners, the item list and the swiped-left ids are stored as given at
 * construction. Invoking the object forwards them unchanged, followed by the composer and two flag
 * words rebuilt from the captured ints. No state is shared with other objects, and each call
 * repeats the same LogItem call with the same stored values.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.timeentry2.TimeEntryItemDisplayStyle
import timelog.ListItemViewModel

/**
 * Restarts [LogItem] with the captured arguments when its scope is recomposed.
 */
class TimeEntryListContent2(
    private val viewModel: ListItemViewModel,
    private val timeEntryItemDisplayStyle: TimeEntryItemDisplayStyle,
    private val onTappedListener: (TimeEntryListItem.TimeEntryItem, Boolean) -> Unit,
    private val onAddProjectClicked: OnTimeEntryListClick,
    private val onContinueTappedListener: OnTimeEntryListClick,
    private val onGroupTappedListener: OnTimeEntryGroupClick,
    private val onGroupContinueTappedListener: OnTimeEntryGroupClick,
    private val onExpandTappedListener: OnTimeEntryListClick,
    private val cellSwipeActionsEnabled: () -> Boolean,
    private val onTimeEntryTapped: (TimeEntryListItem.TimeEntryItem, Boolean) -> Unit,
    private val onTimeEntryLongPressed: (TimeEntryListItem.TimeEntryItem, Boolean) -> Unit,
    private val onGroupSwiped: (TimeEntryListItem.TimeEntryGroupViewModel, Boolean) -> Unit,
    private val onTimeEntrySwiped: (TimeEntryListItem.TimeEntryItem, Boolean) -> Unit,
    private val onOmissionSuggestionAcceptedListener: OnTimeEntryListClick,
    private val onOmissionSuggestionDeclinedListener: OnTimeEntryListClick,
    private val onEntryDeleted: (String) -> Unit,
    private val onEntryUpdated: (TimeEntryViewModel) -> Unit,
    private val items: List<TimeEntryListItem>,
    private val swipedLeft: Set<String>,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument is ignored. The flag words come only from the two ints captured at
     * construction, so each invocation differs only in the composer it receives.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The first flag word has its lowest bit set before updateChangedFlags. For example, a
        // captured 6 becomes 7, and a captured 7 stays 7. The second word goes through
        // updateChangedFlags without that bit.
        LogItem(
            viewModel = viewModel,
            timeEntryItemDisplayStyle = timeEntryItemDisplayStyle,
            onTappedListener = onTappedListener,
            onAddProjectClicked = onAddProjectClicked,
            onContinueTappedListener = onContinueTappedListener,
            onGroupTappedListener = onGroupTappedListener,
            onGroupContinueTappedListener = onGroupContinueTappedListener,
            onExpandTappedListener = onExpandTappedListener,
            cellSwipeActionsEnabled = cellSwipeActionsEnabled,
            onTimeEntryTapped = onTimeEntryTapped,
            onTimeEntryLongPressed = onTimeEntryLongPressed,
            onGroupSwiped = onGroupSwiped,
            onTimeEntrySwiped = onTimeEntrySwiped,
            onOmissionSuggestionAcceptedListener = onOmissionSuggestionAcceptedListener,
            onOmissionSuggestionDeclinedListener = onOmissionSuggestionDeclinedListener,
            onEntryDeleted = onEntryDeleted,
            onEntryUpdated = onEntryUpdated,
            items = items,
            swipedLeft = swipedLeft,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
        )
    }
}
