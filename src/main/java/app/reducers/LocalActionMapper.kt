/*
 * Extracts the current time-entry action from a feature action that is a TimeEntryActionSource;
 * any other action maps to null.
 */
package app.reducers

import app.common.FeatureAction
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource

class LocalActionMapper : (FeatureAction) -> TimeEntryAction? {

    override fun invoke(action: FeatureAction): TimeEntryAction? =
        (action as? TimeEntryActionSource)?.currentAction
}
