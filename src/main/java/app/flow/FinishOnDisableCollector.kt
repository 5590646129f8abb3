/*
 * Turns each emitted Boolean into an exit step: true dispatches BackButtonPressed to the
 * activity's store, false finishes the activity.
 */
package app.flow

import app.action.AppAction.BackButtonPressed
import com.weltera.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class FinishOnDisableCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) activity.store.dispatch(BackButtonPressed)
        else activity.finish()
    }
}
