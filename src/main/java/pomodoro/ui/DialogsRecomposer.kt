/*
 * Lets the Compose runtime re-run showPomodoroConfirmationDialogs on its own, holding the two view
 * models and the caller's changed flags captured when the restart scope was registered.
 */
package pomodoro.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Restarts [showPomodoroConfirmationDialogs] when its recompose scope is invalidated. */
class DialogsRecomposer(
    val store: PomodoroViewModel,
    val editStore: EditPomodoroViewModel,
    val changedBits: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        showPomodoroConfirmationDialogs(
            store = store,
            editStore = editStore,
            composer = composer,
            changed = updateChangedFlags(changedBits or 1),
        )
    }
}
