/*
 * Lists every event the time-entry editor can receive as one sealed hierarchy, so a when over it
 * can be checked for exhaustiveness. Some variants carry payloads such as times, durations, ids or
 * a picker mode, while the rest are singletons. Marker interfaces sort out subsets:
 * OnboardingDismissingEffectHolder, OnboardingRouteVisitEffectHolder, and wrappers that expose a
 * nested time-entry or autocomplete action through TimeEntryActionSource and
 * AutocompleteStateHolder properties.
 */
package app.timeentry

import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteStateHolder
import app.timeentry2.TimeEntry
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource
import java.time.Duration
import java.time.OffsetDateTime
import com.weltera.onboarding.domain.OnboardingDismissingEffectHolder
import com.weltera.onboarding.domain.OnboardingRouteVisitEffectHolder

sealed class TimeEntryEditAction {

    data object DoneButtonTapped : TimeEntryEditAction()
    data object Close : TimeEntryEditAction()
    data object CloseButtonTapped : TimeEntryEditAction()
    data object DiscardEntryTapped : TimeEntryEditAction()
    data object ConfirmSaveAndContinue : TimeEntryEditAction()
    data object DiscardChangesTapped : TimeEntryEditAction()
    data object VerifyRunningTimeEntryTemporalInconsistency : TimeEntryEditAction()
    /**
     * OnboardingDismissingEffectHolder groups these actions apart from the rest of the editor
     * actions: a tap on the view's other controls dismisses the project-chip hints.
     */
    object DeleteRequested : TimeEntryEditAction(), OnboardingDismissingEffectHolder
    /**
     * Holds a list of local ids, so one action can name several entries.
     */
    data class DeleteTimeEntries(
        val ids: List<TimeEntry.LocalId>
    ) : TimeEntryEditAction(), OnboardingDismissingEffectHolder
    data object DialogDismissed : TimeEntryEditAction()
    data object KeepEditingTapped : TimeEntryEditAction()
    data class WheelChangedStartTime(
        val startTime: OffsetDateTime
    ) : TimeEntryEditAction()

    data class WheelOffsetStartTime(
        val startTime: OffsetDateTime
    ) : TimeEntryEditAction()

    /**
     * Despite the name, the end is given as a Duration, a length rather than a clock time.
     */
    data class WheelChangedEndTime(
        val duration: Duration
    ) : TimeEntryEditAction()

    data class DateTimePicked(
        val dateTime: OffsetDateTime
    ) : TimeEntryEditAction()

    data class DurationInputted(val duration: Duration) : TimeEntryEditAction()

    data object ResetDescriptionChangedByUser : TimeEntryEditAction()

    /**
     * currentAction is a getter that returns the wrapped timeEntryAction on every read, so the
     * interface exposes the same value the data class compares on.
     */
    data class TimeEntryHandling(
        val timeEntryAction: TimeEntryAction
    ) : TimeEntryEditAction(), TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }

    /**
     * The interface property is named state, but it returns the wrapped autocomplete action
     * itself.
     */
    data class AutocompleteActionHandling(
        val autocompleteAction: AutocompleteAction
    ) : TimeEntryEditAction(), AutocompleteStateHolder {
        override val state: AutocompleteAction
            get() = autocompleteAction
    }

    data object DateTimePickingCancelled : TimeEntryEditAction()

    /**
     * The EditMode tells which picker was tapped. Like the other holders, this tap also counts as
     * a dismissing one.
     */
    data class PickerTapped(
        val pickerMode: EditMode
    ) : TimeEntryEditAction(), OnboardingDismissingEffectHolder

    /**
     * These are plain objects, not data objects, so toString uses the default form. Equality still
     * works because each is a singleton.
     */
    object DiscardPressed : TimeEntryEditAction(), OnboardingDismissingEffectHolder
    object StartPressed : TimeEntryEditAction(), OnboardingDismissingEffectHolder
    object StopPressed : TimeEntryEditAction(), OnboardingDismissingEffectHolder

    data object RoundStopTime : TimeEntryEditAction()

    object UndoPressed : TimeEntryEditAction(), OnboardingDismissingEffectHolder

    /**
     * ShortcutsShown and ShortcutsHidden (the view finished without and with changes) mark the
     * start/edit route as visited, not dismissing ones.
     */
    object ShortcutsShown : TimeEntryEditAction(), OnboardingRouteVisitEffectHolder
    object ShortcutsHidden : TimeEntryEditAction(), OnboardingRouteVisitEffectHolder

    /**
     * Requested and Cancelled bracket the manual duration input, ahead of DurationInputted.
     */
    data object OnDurationInputRequested : TimeEntryEditAction()
    data object OnDurationInputCancelled : TimeEntryEditAction()

    data class DurationShortcutTapped(val duration: Duration) : TimeEntryEditAction()

    /**
     * Increment and Decrement carry only the delta. DurationDecrementReducer subtracts this value
     * from its base duration.
     */
    data class IncrementDurationBy(val duration: Duration) : TimeEntryEditAction()
    data class DecrementDurationBy(val duration: Duration) : TimeEntryEditAction()

    /**
     * The actions from here to the end cover the QR code and start link flow. The Tapped actions
     * start a step, and the On-prefixed ones report a dismissal, share or save.
     */
    data object GenerateQRCodeTapped : TimeEntryEditAction()

    data object OnQRCodeDialogDismissed : TimeEntryEditAction()

    data object OnSaveQRCodeImageTapped : TimeEntryEditAction()

    data object OnShareQRCodeTapped : TimeEntryEditAction()

    data object GenerateStartLinkTapped : TimeEntryEditAction()

    data object OnStartLinkShareIntentFired : TimeEntryEditAction()

    data object OnQRCodeImageShared : TimeEntryEditAction()

    /**
     * Closes the hierarchy, so any new variant must be handled wherever these actions are matched
     * exhaustively.
     */
    data object OnQRCodeImageSaved : TimeEntryEditAction()
}
