/*
 * Wraps a time-entry action in the suggestions feature's TimeEntryHandling case.
 */
package app.reducers

import app.timeentry3.TimeEntryAction
import suggestions.SuggestionsAction

class LocalActionWrapper2 : (TimeEntryAction) -> SuggestionsAction {
    override fun invoke(action: TimeEntryAction): SuggestionsAction =
        SuggestionsAction.TimeEntryHandling(action)
}
