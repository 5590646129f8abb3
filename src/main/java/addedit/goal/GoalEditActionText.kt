/*
 * Turns each goal edit action into a readable sentence. Singleton actions are matched by equality
 * and actions that carry data are matched by type, with their payload added to the text.
 */
package addedit.goal

import app.autocomplete.describe
import ui.NameFormat
import kotlin.NoWhenBranchMatchedException

fun GoalEditAction.describe(): String {
    val text: String
    // The value is assigned exactly once in whichever branch matches and is then returned at the
    // end.
    if (this == GoalEditAction.DoneButtonTapped) {
        text = "Done button tapped"
    } else if (this == GoalEditAction.CloseButtonTapped) {
        text = "Close button tapped"
    } else if (this == GoalEditAction.Close) {
        text = "Close"
    } else if (this is GoalEditAction.OnComparisonSelected) {
        text = "Comparison selected: " + this.comparison
    } else if (this is GoalEditAction.OnDurationInput) {
        // A null duration concatenates as the text "null", giving "Duration input: null".
        text = "Duration input: " + this.duration
    } else if (this is GoalEditAction.OnRecurrenceSelected) {
        text = "Recurrence selected: " + this.recurrence
    } else if (this is GoalEditAction.OnIconSelected) {
        text = "Icon selected: " + this.goalIcon
    } else if (this == GoalEditAction.OnNoEndDateToggle) {
        text = "On No End date toggle tapped"
    } else if (this is GoalEditAction.OnUntilDateSelected) {
        text = "Until date selected: " + this.untilDate
    } else if (this == GoalEditAction.OnDeleteTapped) {
        text = "Delete tapped"
    } else if (this is GoalEditAction.OnActionConfirmed) {
        text = "Action confirmed: " + this.action
    } else if (this == GoalEditAction.KeepEditingTapped) {
        text = "Keep editing tapped"
    } else if (this is GoalEditAction.AutocompleteActionHandling) {
        // Delegates to the autocomplete describe function so the nested action is rendered in its
        // own format.
        text = "Autocomplete action: " + describe(this.autocompleteAction)
    } else if (this == GoalEditAction.FinishWithChanges) {
        text = "Finish with changes"
    } else if (this == GoalEditAction.FinishWithoutChanges) {
        text = "Finish without changes"
    } else if (this == GoalEditAction.ResetNameChangedByUser) {
        text = "Reset name changed by user"
    } else if (this is GoalEditAction.GoalCreated) {
        // The goal name goes through NameFormat rather than being concatenated raw.
        text = "Goal created: " + NameFormat.format(this.goal.name)
    } else {
        // A subclass with no branch above fails here at runtime with NoWhenBranchMatchedException,
        // so each new GoalEditAction needs its own branch.
        if (this !is GoalEditAction.GoalDeleted) {
            throw NoWhenBranchMatchedException()
        }
        text = "Goal deleted"
    }
    return text
}
