/*
 * Packs a composable call and its arguments into a (Composer, Int) -> Unit so the call can be
 * replayed later. The integer kind chosen at construction decides which of four composables runs
 * and how the untyped content and callback fields are cast back. Kind 0 shows a label button, 1 an
 * invitee chip, 2 the weekday name labels, and any other value the goal action buttons. The casts
 * happen only inside invoke, so a kind paired with content of another type fails at invocation and
 * not at construction.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.chips.AutocompleteItem
import app.chips.ChipList
import app.goal.GoalActionButtons
import app.goal.state.GoalEditState
import calendar.headers.DatePickerViewModel
import calendar.ui.CalendarScreen

@Suppress("UNCHECKED_CAST")
internal class ComposableContentWrapper(
    private val content: Any?,
    private val callback: Any?,
    private val changedFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    // The layout scope is only kept as the receiver of WeekdayNameLabels; it is not passed on.
    constructor(viewModel: DatePickerViewModel<*, *>, changedFlags: Int) : this(
        androidx.compose.foundation.layout.d_2.a,
        viewModel,
        changedFlags,
        2,
    )

    /**
     * The changed argument passed in is not read; the flags captured at construction are reused
     * with their lowest bit set and run through updateChangedFlags before each call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> LabelButton(
                label = content as String,
                onClick = callback as () -> Unit,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1),
            )

            1 -> ChipList.inviteeChip(
                chip = content as AutocompleteItem.Invitee,
                onChipClick = callback as (AutocompleteItem) -> Unit,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1),
            )

            // Kind 2 comes from the secondary constructor, which stores the view model in
            // callback; content is not read on this path.
            2 -> CalendarScreen.WeekdayNameLabels(
                viewModel = callback as DatePickerViewModel<*, *>,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1),
            )

            else -> GoalActionButtons(
                content as GoalEditState.Dialog.ConfirmableAction,
                callback as (Any) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
