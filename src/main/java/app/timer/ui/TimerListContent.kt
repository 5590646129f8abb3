/*
 * Fills a lazy list for the timer page in a fixed order: getting-started items or goals and
 * suggestions, then at most one rating prompt, then the time-entry preview items. TimerListContent
 * holds a snapshot of state plus callbacks and is itself the list-builder function. Nearly every
 * user action from the emitted items is forwarded unchanged to one of the send callbacks. The
 * swipe-related callbacks first update the swipe state from the current selection.
 */
package app.timer.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.feedback.ui.RatingItem
import app.feedback.ui.RatingItemHeader
import app.feedback.ui.RatingItemWithAction
import app.feedback.ui.RatingItemWithCallback
import app.goals2.GoalsScreen
import onboardingui.GettingStartedTrackerState
import app.onboarding.gettingStartedItems
import suggestions2.SuggestionItemsContent
import suggestions2.SuggestionsListHeader
import rating.view.RatingViewDisplayState
import app.suggestions.SuggestionViewModel
import timelog.TimeEntriesLogViewState
import app.timeentry2.TimeEntryItemDisplayStyle as TimeEntryItemStyle

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever a LazyColumn content
 * lambda is expected. Each recomposition that builds a new instance rebuilds the item set from
 * these fields.
 */
class TimerListContent(
    val gettingStartedState: GettingStartedTrackerState?,
    val sendGettingStartedAction: (GettingStartedSendRef) -> Unit,
    val goalsViewModels: List<Any>,
    val showGoals: Boolean,
    val showSuggestions: Boolean,
    val suggestionViewModels: List<SuggestionViewModel>,
    val userRating: RatingViewDisplayState,
    val timeEntriesViewState: TimeEntriesLogViewState,
    val timeEntryItemDisplayStyle: TimeEntryItemStyle,
    val selectedItems: List<Any>?,
    val swipedLeft: Set<Any>,
    val sendGoalsAction: (GoalsSendRef) -> Unit,
    val sendSuggestionsAction: (SuggestionsSendRef) -> Unit,
    val sendUserRatingAction: (TimerEventHandler) -> Unit,
    val showSuggestionsDivider: Boolean,
    val listState: LazyListState,
    val sendTimeEntriesLogAction: (TimeEntriesLogSendRef) -> Unit,
    val setSwipedRight: (Any) -> Unit,
    val setSwipedLeft: (Any) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        val data = gettingStartedState
        val actionHandler = sendGettingStartedAction
        // Getting-started items replace goals and suggestions entirely. A null state or a disabled
        // one falls through to the goals branch.
        if (data != null && data.enabled) {
            listScope.gettingStartedItems(data, actionHandler)
        } else {
            // All four goal callbacks forward to sendGoalsAction, so the view model tells the
            // actions apart by the value sent, not by which callback fired.
            GoalsScreen.populateGoals(
                listScope,
                goalsViewModels,
                { action: GoalsSendRef -> sendGoalsAction(action) },
                { action: GoalsSendRef -> sendGoalsAction(action) },
                { action: GoalsSendRef -> sendGoalsAction(action) },
                { action: GoalsSendRef -> sendGoalsAction(action) },
                showGoals,
                showSuggestions,
            )

            val onSuggestionAction = { action: SuggestionsSendRef -> sendSuggestionsAction(action) }
            val onSuggestionsHeaderAction = { action: SuggestionsSendRef -> sendSuggestionsAction(action) }
            // The header and the suggestion rows are added only together, so an empty list adds
            // neither.
            if (suggestionViewModels.isNotEmpty()) {
                listScope.item("SuggestionHeader") {
                    SuggestionsListHeader(suggestionViewModels, onSuggestionsHeaderAction)
                }
                // Each row's key is its view model's hashCode, so a row keeps its item state
                // across reorders while that hash stays the same. A null contentType puts all
                // suggestion rows in one reuse pool.
                listScope.items(
                    suggestionViewModels.size,
                    key = { index -> suggestionViewModels[index].hashCode() },
                    contentType = { null },
                ) { index ->
                    SuggestionItemsContent(
                        suggestionViewModels[index],
                        onSuggestionAction,
                    )
                }
            }
        }

        val onImpressionSelected = { action: TimerEventHandler -> sendUserRatingAction(action) }
        val onImpressionDismissed = { action: TimerEventHandler -> sendUserRatingAction(action) }
        val onRatingAnswered = { action: TimerEventHandler -> sendUserRatingAction(action) }
        val onRatingClosed = { action: TimerEventHandler -> sendUserRatingAction(action) }
        // Added after either branch above, so the rating prompt can appear below getting-started
        // items too. Each state uses a fixed key, and any state not listed, such as a hidden one,
        // adds no item.
        when (userRating) {
            RatingViewDisplayState.AskingImpression -> listScope.item("AskImpression") {
                RatingItem(onImpressionSelected, onImpressionDismissed)
            }
            RatingViewDisplayState.AskingRating -> listScope.item("AskRating") {
                RatingItemWithAction(onRatingAnswered, onRatingClosed)
            }
            RatingViewDisplayState.AskingFeedback -> listScope.item("AskFeedback") {
                RatingItemWithCallback(onRatingAnswered, onRatingClosed)
            }
            RatingViewDisplayState.Thanks -> listScope.item("Thanks") {
                RatingItemHeader(onRatingClosed)
            }
            else -> {}
        }

        // The divider check is a lambda, so it is read when the item draws. It is true only if the
        // divider is enabled and the list has scrolled past its first item; for example, a
        // firstVisibleItemIndex of 0 gives false. In the last two item callbacks, an item already
        // in swipedLeft goes to setSwipedLeft, and any other item resets swiped-right from the
        // current selection.
        listScope.previewItems(
            timeEntriesViewState.timeEntries,
            timeEntryItemDisplayStyle,
            { showSuggestionsDivider && listState.firstVisibleItemIndex > 0 },
            timeEntriesViewState.isOnTrial,
            { action: TimeEntriesLogSendRef -> sendTimeEntriesLogAction(action) },
            { action: TimeEntriesLogSendRef -> sendTimeEntriesLogAction(action) },
            { action: TimeEntriesLogSendRef -> sendTimeEntriesLogAction(action) },
            { action: TimeEntriesLogSendRef -> sendTimeEntriesLogAction(action) },
            { action: TimeEntriesLogSendRef -> sendTimeEntriesLogAction(action) },
            { action: TimeEntriesLogSendRef -> sendTimeEntriesLogAction(action) },
            { action: TimeEntriesLogSendRef ->
                setSwipedRight(selectedItems.orEmpty())
                // The swiped-right state is set from the selection before the action is sent, with
                // a null selection becoming an empty list.
                sendTimeEntriesLogAction(action)
            },
            { action: TimeEntriesLogSendRef ->
                setSwipedRight(selectedItems.orEmpty())
                sendTimeEntriesLogAction(action)
            },
            { action: TimeEntriesLogSendRef -> sendTimeEntriesLogAction(action) },
            { action: TimeEntriesLogSendRef -> sendTimeEntriesLogAction(action) },
            { action: TimeEntriesLogSendRef -> sendTimeEntriesLogAction(action) },
            { action: TimeEntriesLogSendRef -> sendTimeEntriesLogAction(action) },
            { action: TimeEntriesLogSendRef -> sendTimeEntriesLogAction(action) },
            { item: Any ->
                if (item in swipedLeft) setSwipedLeft(item) else setSwipedRight(selectedItems.orEmpty())
            },
            { item: Any ->
                if (item in swipedLeft) setSwipedLeft(item) else setSwipedRight(selectedItems.orEmpty())
            },
            selectedItems,
            swipedLeft,
        )
    }
}
