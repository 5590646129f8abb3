/*
 * One function object serves two callbacks, chosen by the constructor that built it. Kind 0 passes
 * the current back stack and action sender to sendAll once a bottom sheet reports Hidden. Kind 1
 * forwards a fixed billable chip to a click handler. The target and callback fields change meaning
 * with kind, so invoke casts them by that tag.
 */
package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.destination.Destination
import app.bottomsheet.BottomSheetValue
import app.chips.AutocompleteItem
import app.action.AppAction

class BackStackOrChipLambda : (Any?) -> Any? {
    /**
     * Only the constructors set this: 0 for the back-stack form and 1 for the chip form. Any value
     * other than 0 takes the chip branch.
     */
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val callback: Function1<*, *>

    constructor(backStack: MutableState<List<Destination>>, sendAppAction: (AppAction) -> Unit) {
        kind = 0
        target = backStack
        callback = sendAppAction
    }

    constructor(onChipClick: (AutocompleteItem.Billable) -> Unit, chip: AutocompleteItem.Billable) {
        kind = 1
        callback = onChipClick
        target = chip
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val sheetState = value as BottomSheetValue
                val backStack = target as State<List<Destination>>
                if (sheetState == BottomSheetValue.Hidden) {
                    sendAll(backStack.value, callback as (AppAction) -> Unit)
                }
                return Unit
            }
            else -> {
                // The Boolean is only cast and then ignored, so the chip is passed on whether the
                // value is true or false.
                value as Boolean
                val onChipClick = callback as (AutocompleteItem.Billable) -> Unit
                onChipClick.invoke(target as AutocompleteItem.Billable)
                return Unit
            }
        }
    }
}
