/*
 * With kind 0, it receives a semantics scope, calls t1.x_2.c on it only when flag is false, and
 * returns Unit. With any other kind, it returns a copy of the settings state whose
 * localState.isDeveloper equals flag.
 */
package app.timer.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.settings.SettingsState

class ToggleStateLambda(val flag: Boolean, val kind: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        return when(kind) {
            0 -> {
                val semanticsScope = value as SemanticsPropertyReceiver
                if (!flag) {
                    t1.x_2.c(semanticsScope)
                }
                Unit
            }
            else -> {
                val settingsState = value as SettingsState
                settingsState.copy(
                    localState = settingsState.localState.copy(
                        isDeveloper = flag
                    )
                )
            }
        }
    }
}
