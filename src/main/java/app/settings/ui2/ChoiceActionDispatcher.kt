/*
 * Turns a picked list entry into a dispatched action. Kind 0 wraps a ChoiceListItem in
 * Identifier.TagKey, and any other kind reads the argument as a ColorChoice and maps it to a
 * preview action.
 */
package app.settings.ui2

import app.project.effects.ColorChoice
import app.project.effects.PreviewAction
import app.selection.Identifier
import app.settings.model.ChoiceListItem

class ChoiceActionDispatcher(private val dispatch: (Any?) -> Unit, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                dispatch(Identifier.TagKey(p1 as ChoiceListItem))
            }

            else -> when(val selectionName = p1 as ColorChoice) {
                is ColorChoice.CustomColor -> {
                    dispatch(PreviewAction.OpenCustomColor)
                }

                is ColorChoice.DefaultColor -> {
                    dispatch(PreviewAction.SetColor(selectionName.color))
                }

                // Choosing no color dispatches nothing.
                ColorChoice.NoColor -> Unit
            }
        }
    }
}
