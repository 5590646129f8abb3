/*
 * Wraps a click handler as a no-argument function for either a single-choice setting or an
 * autocomplete tag chip. Each public constructor fixes the tag that invoke later branches on.
 */
package app.settings.ui2

import app.settings.SettingsAction
import app.settings.model.SingleChoiceSettingViewModel
import app.chips.AutocompleteItem

internal class ItemClickAction private constructor(
    private val tag: Int,
    private val target: Any,
    private val onClick: (Any) -> Unit
) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    constructor(items: SingleChoiceSettingViewModel, onClick: (SettingsAction) -> Unit) :
        this(0, items, onClick as (Any) -> Unit)

    @Suppress("UNCHECKED_CAST")
    constructor(onChipClick: (AutocompleteItem.TagItem) -> Unit, chip: AutocompleteItem.TagItem) :
        this(1, chip, onChipClick as (Any) -> Unit)

    override fun invoke() {
        // For tag 0 the handler gets the view model's closeAction, and only when that is non-null;
        // if it is null, nothing is called.
        if (tag == 0) {
            (target as SingleChoiceSettingViewModel).closeAction?.let(onClick)
        } else {
            // Tag 1 passes the captured chip itself to the handler.
            onClick(target as AutocompleteItem.TagItem)
        }
    }
}
