/*
 * Captures every input the home timer list needs and renders TimerList with those inputs when
 * invoked inside composition. Goals, suggestions, rating and the time-entry log each pass in a
 * view state plus a sender, and the getting-started state travels with its own sender. Values are
 * fixed at construction, so showing new state takes a new instance.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import onboardingui.GettingStartedTrackerState
import app.timeentry2.TimeEntryItemDisplayStyle
import rating.view.RatingViewDisplayState
import timelog.TimeEntriesLogViewState

internal class HomeScreenContent(
    private val goalsViewModels: List<*>,
    private val suggestionViewModels: List<*>,
    private val timeEntryItemDisplayStyle: TimeEntryItemDisplayStyle,
    private val userRating: RatingViewDisplayState,
    private val timeEntriesViewState: TimeEntriesLogViewState,
    private val sendGoalsAction: ReceiverDelegateRef,
    private val sendSuggestionsAction: ReceiverForwardingLambda,
    private val sendUserRatingAction: SendReferenceAdapter,
    private val sendTimeEntriesLogAction: ReceiverMethodRef,
    private val isEnabled: Boolean,
    private val isExpanded: Boolean,
    private val isVisible: Boolean,
    private val contentState: GettingStartedTrackerState,
    private val sendGettingStartedAction: EventMethodRef,
) {
    @Composable
    operator fun invoke() {
        // The boolean names differ from TimerList's: isEnabled feeds isPremium, isExpanded feeds
        // gettingStartedStatus and isVisible feeds isXlcViewExpanded, so a rename on either side
        // must keep this mapping.
        TimerList(
            goalsViewModels = goalsViewModels,
            suggestionViewModels = suggestionViewModels,
            timeEntryItemDisplayStyle = timeEntryItemDisplayStyle,
            userRating = userRating,
            timeEntriesViewState = timeEntriesViewState,
            sendGoalsAction = sendGoalsAction,
            sendSuggestionsAction = sendSuggestionsAction,
            sendUserRatingAction = sendUserRatingAction,
            sendTimeEntriesLogAction = sendTimeEntriesLogAction,
            isPremium = isEnabled,
            gettingStartedStatus = isExpanded,
            isXlcViewExpanded = isVisible,
            gettingStartedState = contentState,
            sendGettingStartedAction = sendGettingStartedAction
        )
    }
}
