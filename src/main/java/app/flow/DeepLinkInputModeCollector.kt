/*
 * Takes each navigation destination emitted into it, replaces the analytics event properties with
 * the destination's label as CurrentPage, and sets the activity window's soft input mode from the
 * destination's route. Routes equal to one of four deep link URLs start with the keyboard hidden.
 * Any other route, including a null one, gets resize mode.
 */
package app.flow

import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
import androidx.navigation.NavDestination
import com.weltera.ui.MainActivity
import io.heap.core.Heap
import kotlinx.coroutines.flow.FlowCollector

class DeepLinkInputModeCollector(private val activity: MainActivity) : FlowCollector<NavDestination> {
    override suspend fun emit(value: NavDestination) {
        // Clearing first means a destination with no label leaves no CurrentPage from the previous
        // screen behind.
        Heap.clearEventProperties()
        value.label?.toString()?.let {
            Heap.addEventProperties(mapOf(Pair("CurrentPage", it)))
        }
        val currentScreen = value.route
        // The keyboard starts hidden on the deep-linked screens, every other screen resizes for it
        when {
            currentScreen ==
                activity.deepLinkUrls.startEdit.toString()-> {
                activity.window.setSoftInputMode(
                    SOFT_INPUT_STATE_HIDDEN
                )
            }
            currentScreen ==
                activity.deepLinkUrls.editEntry.toString() ->
                activity.window.setSoftInputMode(
                    SOFT_INPUT_STATE_HIDDEN
                )
            currentScreen ==
                activity.deepLinkUrls.createEntry.toString() ->
                activity.window.setSoftInputMode(
                    SOFT_INPUT_STATE_HIDDEN
                )
            currentScreen ==
                activity.deepLinkUrls.entryDetails.toString() ->
                activity.window.setSoftInputMode(SOFT_INPUT_STATE_HIDDEN)
            else ->
                activity.window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        }
    }
}
