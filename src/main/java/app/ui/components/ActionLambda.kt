/*
 * Wraps four one-argument callbacks in one class, with kind choosing which runs. Kind 0 stores
 * value into target's value field. Kind 1 copies Prefs with the selection from a
 * SettingsAction.Select. Kind 2 runs a no-argument callback, and every other kind rebuilds a
 * ScreenState from a ScreenAction.Load.
 */
package app.ui.components

import model.Section
import prefs.Prefs
import screen.ScreenAction
import screen.ScreenState
import app.settings.SettingsAction
import loadable.Loadable

class ActionLambda(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val action = target
        // Any kind other than 0, 1 or 2 falls to the ScreenState branch, so an unexpected kind
        // fails at a cast rather than being ignored.
        when (kind) {
            0 -> {
                (action as G0.l0_2<v1.B_2>).value = value as v1.B_2
                return Unit
            }
            1 -> {
                val prefs = value as Prefs
                val settingsAction = action as SettingsAction
                // target must be a SettingsAction.Select, or the cast throws ClassCastException.
                return prefs.copy(selection = (settingsAction as SettingsAction.Select).selection)
            }
            2 -> {
                val doneEditingAction = action as () -> Unit
                doneEditingAction.invoke()
                return Unit
            }
            else -> {
                val state = value as ScreenState
                val screenAction = action as ScreenAction
                // sections is reset to a single Section.Initial passed through Og.m_2.W, and
                // content becomes Loaded with the action's value.
                return state.copy(
                    sections = Og.m_2.W(arrayOf<Section>(Section.Initial)),
                    content = Loadable.Loaded((screenAction as ScreenAction.Load).value)
                )
            }
        }
    }
}
