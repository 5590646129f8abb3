/*
 * Resets the activity's sync controller for each loaded value it gets, ignoring the value.
 */
package app.flow

import com.weltera.ui.MainActivity
import loadable.Loadable

class SyncNowHandler(private val activity: MainActivity) : suspend (Loadable.Loaded<*>) -> Unit {
    override suspend operator fun invoke(loadable: Loadable.Loaded<*>) {
        activity.syncController.reset()
    }
}
