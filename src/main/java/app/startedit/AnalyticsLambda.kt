/*
 * Function object whose work depends on kind: kind 0 sends Close through the captured edit-action
 * sender, and any other kind returns FirebaseAnalytics for the captured Context.
 */
package app.startedit

import android.content.Context
import app.timeentry.TimeEntryEditAction
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLambda(
    private val kind: Int,
    private val captured: Any,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val sendStartEditAction = captured as (TimeEntryEditAction) -> Unit
                sendStartEditAction(TimeEntryEditAction.Close)
            }
            else -> FirebaseAnalytics.getInstance(captured as Context)
        }
    }
}
