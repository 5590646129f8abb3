/*
 * Runs the share-link side effect for the start-edit extra actions. Only the UrlText case acts: it
 * builds a plain-text ACTION_SEND intent carrying the timer start URI, opens a system chooser with
 * an IntentSender from the analytics receiver, and then reports OnStartLinkShareIntentFired
 * through onEvent. Blocked does nothing here, and QrCode is left to its own effect.
 */
package app.startedit

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.widget.Toast
import app.timeentry.ShareEffect
import app.timeentry.TimeEntryEditAction
import app.timeentry.buildTimerStartUri
import com.weltera.common.feature.services.analytics.AnalyticsBroadcastReceiver
import timber.log.Timber

internal suspend fun StartEditState.ExtraActionsState.shareLinkEffect(
    context: Context,
    notAvailable: String,
    onEvent: (TimeEntryEditAction) -> Unit
) {
    @Suppress("IfThenToWhen")
    when (val queryParams = timeEntryShareLinkQueryParams) {
        is ShareEffect.Blocked -> Unit
        is ShareEffect.UrlText -> {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, queryParams.queryParams.buildTimerStartUri(notAvailable))
            }
            // The chooser notifies this sender when the user picks a target, so the link-shared
            // analytics event follows that choice and not the opening of the chooser.
            val sender: IntentSender =
                AnalyticsBroadcastReceiver.SenderFactory.create(context, AnalyticsBroadcastReceiver.Event.StartLinkShared)
            try {
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        context.getString(R.string.share_with),
                        sender
                    )
                )
            } catch (exception: ActivityNotFoundException) {
                // If no apps installed, show a toast
                Timber.d(exception, "Failed to find an app to handle QR code link sharing intent")
                Toast.makeText(context, R.string.qr_code_not_available, Toast.LENGTH_SHORT).show()
            }
            // Sent whether or not an app was found, because the ActivityNotFoundException is
            // caught above; any other exception escapes and skips this event.
            onEvent(TimeEntryEditAction.OnStartLinkShareIntentFired)
        }
        /* Handled in separate effect */
        is ShareEffect.QrCode -> Unit
    }
}
