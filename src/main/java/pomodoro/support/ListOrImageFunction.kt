/*
 * Acts as a one-argument function chosen by kind over one captured value. Kind 0 opens the
 * pomodoro start-edit screen for a captured editable entry, and kind 1 reports settings
 * destinations as seen. Other kinds pass a captured ImageView and the given Drawable to
 * WallpaperLoader.b.
 */
package pomodoro.support

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.destination.Destination
import app.settings.SettingsAction
import app.timeentry2.EditableTimeEntry
import app.timeentry2.SettingsDestination
import backstack.push
import com.weltera.timer.pomodoro.domain.PomodoroState
import io.intercom.android.sdk.imageloader.WallpaperLoader

class ListOrImageFunction(
    private val kind: Int,
    private val captured: Any?
) : (Any?) -> Any? {
    override fun invoke(listOrImage: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = listOrImage as PomodoroState
                val editableTimeEntry = captured as EditableTimeEntry
                val destination = Destination.PomodoroStartEdit(editableTimeEntry)
                // The entry is both stored in the state and carried by the pushed destination.
                state.copy(editableTimeEntry = editableTimeEntry, backStack = state.backStack.push(destination))
            }
            1 -> {
                val seenItems = listOrImage as List<SettingsDestination>
                val sendSettingsAction = captured as (SettingsAction) -> Unit
                // One DestinationSeen action is sent per item, in list order; an empty list sends
                // none.
                for (item in seenItems) {
                    sendSettingsAction(SettingsAction.DestinationSeen(item))
                }
                Unit
            }
            else -> WallpaperLoader.b(captured as ImageView, listOrImage as Drawable)
        }
    }
}
