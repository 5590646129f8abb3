/*
 * Shows a short toast once a send finishes: sent on Loaded, failed on Error. It then dispatches
 * DismissFeedback; any other state returns with no toast and no dispatch.
 */
package feedback

import android.content.Context
import android.widget.Toast
import app.settings.SettingsAction
import loadable.Loadable

internal fun FeedbackToastEffect(
    result: Loadable<Unit>,
    context: Context,
    onAction: (SettingsAction) -> Unit,
) {
    val message = when (result) {
        is Loadable.Loaded -> context.getString(R.string.feedback_sent)
        is Loadable.Error -> context.getString(R.string.feedback_failed)
        else -> return
    }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    onAction(SettingsAction.DismissFeedback)
}
