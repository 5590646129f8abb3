/*
 * Renders a QR code for a timer-start URI built from the entry and the workspace name, and writes
 * it as a PNG into a cache subfolder. It then opens a share chooser whose selection is reported
 * through an analytics intent sender. Failures are only logged, and when no app can handle the
 * share, a toast is also shown.
 */
package app.startedit

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast
import app.destination.TimeEntryQueryParams
import app.timeentry.buildTimerStartUri
import app.util.TimeWidgetUpdater
import com.weltera.common.feature.services.analytics.AnalyticsBroadcastReceiver
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

suspend fun fireTimeEntryQRCodeImageIntent(
    timeEntry: TimeEntryQueryParams,
    workspaceName: String,
    context: Context
) {
    try {
        val image = QrCodeGenerator.createBitmap(1024, 1024, timeEntry.buildTimerStartUri(workspaceName))
        val tempFolder = File(context.cacheDir, "tmp_qr_codes").apply { mkdirs() }
        // The file name is fixed, so each share overwrites the previous image.
        val file = File(tempFolder, "tmp_qr_code.png")
        val fileStream = FileOutputStream(file)
        // PNG is lossless, so compress ignores this quality value.
        val imageCompressionQuality = 100
        image.compress(Bitmap.CompressFormat.PNG, imageCompressionQuality, fileStream)
        // The stream is closed before sharing so that the written bytes are flushed before another
        // app reads the file.
        fileStream.close()
        val shareIntent = TimeWidgetUpdater.createImageShareIntent(context, file)
        context.startActivity(
            Intent.createChooser(
                shareIntent, context.getString(R.string.share_timer_info),
                AnalyticsBroadcastReceiver.createIntentSender(
                    context,
                    AnalyticsBroadcastReceiver.ShareEvent.StartQRCodeShared
                )
            )
        )
    } catch (e: IOException) {
        Timber.d(e, "Failed to generate QR code")
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, R.string.no_app_to_support_share_action, Toast.LENGTH_SHORT).show()
        Timber.d(e, "Failed to find an app to handle QR code image saving intent")
    } catch (e: Exception) {
        Timber.d(e, "Failed to generate QR code")
    }
}
