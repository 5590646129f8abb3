/*
 * Extensions that hide the editor overlay or wrap a TimeEntryAction for ActionWrapper.
 */
package app.timeentry

import loadable.ActionWrapper
import app.timeentry3.TimeEntryAction

fun EditorState.hideOverlay() =
    copy(
        overlay = EditorOverlay.Hidden
    )
fun TimeEntryAction.wrap() =
    ActionWrapper.TimeEntryHandling(this)
