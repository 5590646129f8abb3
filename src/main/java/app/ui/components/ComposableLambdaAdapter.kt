/*
 * Routes a stored pair of arguments to one of three composables chosen by kind. Kind 0 rebuilds
 * ChoiceItemWrapper, kind 1 the settings screen, and any other value the prefixed chip. Each call
 * passes scopeChanged with bit 0 set, through Eh.g_2.i.
 */
package app.ui.components

import app.settings.SettingsViewModelsFlow
import app.chips.AutocompleteItem
import app.chips.ChipList
import settings.ui.SendActionReference
import app.ui.settings.SettingsScreenFromFlow

class ComposableLambdaAdapter(
    val firstArg: Any,
    val secondArg: Function<*>,
    val scopeChanged: Int,
    val kind: Int
) : (G0.k_2, Int) -> Unit {
    override fun invoke(composer: G0.k_2, changed: Int) {
        when (kind) {
            0 -> {
                val onSelect = firstArg as () -> Unit
                val content = secondArg as O0.a_2
                ChoiceItemWrapper(onSelect, content, composer, Eh.g_2.i(scopeChanged or 0x1))
            }
            1 -> {
                val settingsViewModels = firstArg as SettingsViewModelsFlow
                val dispatch = secondArg as SendActionReference
                SettingsScreenFromFlow(settingsViewModels, dispatch, composer, Eh.g_2.i(scopeChanged or 0x1))
            }
            else -> {
                val item = firstArg as AutocompleteItem.AddTask
                val onAction = secondArg as (Any) -> Unit
                ChipList.prefixedChip(item, onAction, composer, Eh.g_2.i(scopeChanged or 1))
            }
        }
    }
}
