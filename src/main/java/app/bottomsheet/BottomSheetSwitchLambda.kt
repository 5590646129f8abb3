/*
 * Several unrelated one-argument callbacks live in one class: the integer kind picks the branch
 * and the single captured value is the state the branch closes over. Each branch casts both its
 * argument and the captured value to the types it expects, so a kind paired with the wrong
 * captured value fails with a ClassCastException when invoked. Branches that update state return a
 * modified copy of the argument, and the others run a side effect and return Unit.
 */
package app.bottomsheet

import androidx.compose.foundation.lazy.LazyListScope
import app.calendar.CalendarState
import loadable.ActionWrapper
import app.selection.Suggestion
import app.settings.SettingsAction
import app.settings.model.PlanViewModel
import app.timeentry.editing.EditAction
import app.timeentry2.AutocompletableEntity
import app.timeentry2.EntityType
import app.timeentry2.PlanType
import app.timeentry2.UserPreferences
import app.ui.upsell.FeatureItemContent
import app.ui.upsell.FeatureRowItemContent
import app.ui.upsell.PlanItemContent
import app.ui.upsell.PlanPageSingletons.planItemLambda1
import app.ui.upsell.PlanPageSingletons.planItemLambda2
import app.ui.upsell.PlanPageSingletons.planItemLambda3
import app.ui.upsell.PlanPageSingletons.planItemLambda4
import app.ui.upsell.TrialMessageItemContent
import java.time.LocalDate

/**
 * Single-argument callback shared by several screens. [kind] selects the
 * behaviour and [captured] holds the one value that the callback closes over.
 */
class BottomSheetSwitchLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any? {

    /**
     * Any kind above 4, and any negative kind, falls through to the calendar branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Tap on the scrim: forward to the dismiss callback.
        0 -> {
            (captured as () -> Unit).invoke()
            Unit
        }
        // Preferences update from a settings action.
        1 -> {
            val prefs = arg as UserPreferences
            val action = captured as SettingsAction
            // The action must be a SettingChanged, and only its value replaces settingValue; copy
            // keeps every other preference field as it was.
            prefs.copy(settingValue = (action as SettingsAction.SettingChanged).value)
        }
        // Sends the edited pomodoro option.
        2 -> {
            val item = arg as Suggestion.Pomodoro
            val sendEditPomodoroAction = captured as (Any?) -> Any?
            sendEditPomodoroAction(ActionWrapper.Edit(EditAction.PomodoroChanged(item)))
            Unit
        }
        // Builds the plan page list.
        3 -> {
            val scope = arg as LazyListScope
            val plan = captured as PlanViewModel
            // Items are added in a fixed order: plan header, a trial item for non-Free trial
            // plans, a fixed item, the features, a trial message, the extra features and two fixed
            // footers. For example, a Free trial plan with 3 features, no message and no extra
            // features yields 1 + 0 + 1 + 3 + 0 + 0 + 2 = 7 items.
            scope.item { PlanItemContent(plan) }
            val isTrial = plan.isTrial
            if (isTrial && plan.planType != PlanType.Free) {
                scope.item(content = planItemLambda1)
            }
            scope.item(content = planItemLambda2)
            for (feature in plan.features) {
                scope.item { FeatureItemContent(feature) }
            }
            // The message row appears only for trial plans whose message has non-whitespace text.
            if (isTrial && !plan.trialMessage.isBlank()) {
                scope.item { TrialMessageItemContent(plan) }
            }
            for (feature in plan.extraFeatures) {
                scope.item { FeatureRowItemContent(feature) }
            }
            scope.item(content = planItemLambda3)
            scope.item(content = planItemLambda4)
            Unit
        }
        // Adds the selected project or task to a goal; other entities lose both selections.
        4 -> {
            val entity = arg as AutocompletableEntity
            val action = captured as EditAction
            if (entity.type == EntityType.Goal) {
                val selected = action as EditAction.GoalEntitySelected
                val task = selected.task
                // A null task means a project was picked, so the project id is added; adding an id
                // already in the set leaves it unchanged.
                if (task == null) {
                    entity.copy(projectIds = entity.projectIds + selected.project.id)
                } else {
                    entity.copy(taskIds = entity.taskIds + task.id)
                }
            } else {
                // Any entity that is not a goal has both selections cleared, whatever the action
                // holds.
                entity.copy(projectIds = emptySet(), taskIds = emptySet())
            }
        }
        // Moves the calendar to the captured date.
        else -> {
            val state = arg as CalendarState
            // Only the date changes; copy keeps every other calendar field.
            state.copy(date = captured as LocalDate)
        }
    }
}
