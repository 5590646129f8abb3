/*
 * One composable lambda class serves two content slots, and kind is fixed at construction: kind 0
 * renders the calendar permission request and kind 1 renders a task suggestion row. The private
 * constructor keeps each slot's values in the untyped fields onAction, first and second. Each
 * public constructor fixes the kind and the field order, so invoke can cast the values back. Both
 * branches set bit 0 of the captured flags before passing them on.
 */
package app.calendar.settings

import androidx.compose.runtime.Composer
import app.healthconnect.PermissionManager
import app.chips.TaskSuggestion
import app.autocomplete.ListRow

class SettingsPermissionLambda private constructor(
    val kind: Int,
    val onAction: Function1<*, Unit>,
    val first: Any,
    val second: Any,
    val flags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Puts the action handler in onAction, the permission manager in first and the view state in
     * second, matching the casts in the kind 0 branch.
     */
    constructor(
        permissionService: PermissionManager,
        viewState: CalendarSettingsViewState,
        sendSettingsAction: SettingsActionFunction,
        flags: Int
    ) : this(0, sendSettingsAction as Function1<*, Unit>, permissionService as Any, viewState as Any, flags) {
    }

    /**
     * Puts the tap listener in onAction, the suggestion in first and the toggle callback in
     * second.
     */
    constructor(
        suggestion: ListRow.Suggestion,
        tapListener: Function1<String, Unit>,
        onTaskToggleTapped: Function1<PromptTask, Unit>,
        flags: Int
    ) : this(1, tapListener as Function1<*, Unit>, suggestion as Any, onTaskToggleTapped as Any, flags) {
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Every kind other than 0 takes the suggestion branch, so the casts only line up when the
        // object comes from one of the public constructors.
        when (kind) {
            0 -> {
                val permissionService = first as PermissionManager
                val viewState = second as CalendarSettingsViewState
                val sendSettingsAction = onAction as SettingsActionFunction
                val i2 = BottomCardComposables.updateChangedFlags(flags or 1)
                EntryWrapper.permissionRequest(
                    permissionService = permissionService,
                    viewState = viewState,
                    sendSettingsAction = sendSettingsAction,
                    composer = composer,
                    i2 = i2
                )
            }
            else -> {
                val suggestion = first as ListRow.Suggestion
                @Suppress("UNCHECKED_CAST")
                val tapListener = onAction as Function1<String, Unit>
                @Suppress("UNCHECKED_CAST")
                val onTaskToggleTapped = second as Function1<PromptTask, Unit>
                TaskSuggestion(
                    row = suggestion,
                    onTap = tapListener,
                    onTaskToggleTapped = onTaskToggleTapped,
                    composer = composer,
                    changed = BottomCardComposables.updateChangedFlags(flags or 1)
                )
            }
        }
    }
}
