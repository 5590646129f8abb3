/*
 * No-argument callback built by one of two constructors, with mode telling invoke how to cast back
 * the stored value and callback. Mode 0 holds a PickersViewState and a PreviewAction sender and
 * sends a QueryChanged action carrying a Selected query. Mode 1 holds a tag chip and its click
 * handler and passes that chip to the handler on each call.
 */
package app.project.ui

import app.chips.AutocompleteItem.TagItem
import app.project.color.ColorPickerState
import app.project.effects.AutocompleteQuery
import app.project.effects.PreviewAction

class PickerCallback : () -> Unit {

    private val mode: Int
    private val value: Any
    private val callback: Any

    constructor(
            pickersViewState: ColorPickerState.PickersViewState,
            sendProjectAction: (PreviewAction) -> Unit
    ) {
        this.mode = 0
        this.value = pickersViewState
        this.callback = sendProjectAction
    }

    constructor(
            onChipClick: (TagItem) -> Unit,
            chip: TagItem
    ) {
        this.mode = 1
        this.value = chip
        this.callback = onChipClick
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                val pickersViewState = value as ColorPickerState.PickersViewState
                val sendProjectAction = callback as (PreviewAction) -> Unit
                // When hasWorkspaceOptions is false nothing is sent, so the click has no effect.
                if (pickersViewState.hasWorkspaceOptions) {
                    sendProjectAction(PreviewAction.QueryChanged(AutocompleteQuery.Selected("")))
                }
            }
            else -> {
                val onChipClick = callback as (TagItem) -> Unit
                onChipClick(value as TagItem)
            }
        }
    }
}
