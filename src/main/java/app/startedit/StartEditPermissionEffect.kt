/*
 * Runs the QR-code side effect for the start-edit extra actions, ignoring Blocked and UrlText. For
 * QrCode, the share-image flag is checked before the save-image flag, so share wins when both are
 * set; when neither is set, nothing happens and no event is sent.
 */
package app.startedit

import android.content.Context
import android.os.Build
import app.timeentry.ShareEffect
import app.timeentry.TimeEntryEditAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StartEditState.ExtraActionsState.startEditPermissionEffect(
    context: Context,
    notAvailable: String,
    onEvent: (TimeEntryEditAction) -> Unit
) {
    @Suppress("IfThenToWhen")
    when (val queryParams = timeEntryShareLinkQueryParams) {
        is ShareEffect.Blocked -> Unit
        is ShareEffect.UrlText -> Unit
        is ShareEffect.QrCode -> when {
            queryParams.shouldFireShareImageIntent -> {
                // The QR share runs on the IO dispatcher; onEvent is called only after it has
                // returned.
                withContext(Dispatchers.IO) {
                    context.startEditShareQR(notAvailable, queryParams.queryParams)
                }
                onEvent(TimeEntryEditAction.OnQRCodeImageShared)
            }
            queryParams.shouldSaveImage -> {
                // Below Android Q the toast call is skipped, yet OnQRCodeImageSaved is still
                // reported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) context.showSuspendToast(queryParams.queryParams, notAvailable) else Unit
                onEvent(TimeEntryEditAction.OnQRCodeImageSaved)
            }
        }
    }
}
