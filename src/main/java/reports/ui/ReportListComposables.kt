/*
 * Renders the report list and shares screenshots of it. ShowReportItems wraps the list in
 * hostComposable with a CaptureState, and the share button passes that state and the view to
 * CaptureOnMeasureAction. ScreenCaptureEffect watches the state's value: a captured bitmap is
 * saved as a PNG in the cache and opened in the share dialog, an error shows a toast, and either
 * outcome is sent back as ReportScreenshotCaptured.
 */
package reports.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.reports2.ReportEvent
import app.reports2.ReportState
import app.share.getUriForFile
import app.share.tryToOpenShareDialog
import app.ui.theme.provideDarkMode
import com.weltera.common.feature.services.analytics.AnalyticsBroadcastReceiver
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
internal fun ShowReportItems(
    captureState: CaptureState,
    items: List<ReportState>,
    isEnabled: Boolean,
    sendReportsAction: (ReportEvent) -> Unit
) {

    hostComposable(
        captureState = captureState,
        content = {
          ReportsItemsContent(items, isEnabled, sendReportsAction)
        }
    )
}

@Composable
internal fun ReportsContainer(
    items: List<ReportState>,
    isEnabled: Boolean,
    sendReportsAction: (ReportEvent) -> Unit
) {
    provideDarkMode {
        ReportsContainerContent(items, isEnabled, sendReportsAction)
    }
}

@Composable
internal fun ScreenCaptureEffect(
    captureState: CaptureState,
    context:Context,
    sendReportsAction: (ReportEvent) -> Unit
) {
    val bitmapState = captureState.state.value
    // Keyed on the state value, so the effect restarts once for each new ImageState and not on
    // every recomposition.
    LaunchedEffect(bitmapState) {
        when (bitmapState) {
            is ImageState.Success -> {
                // File writing runs on the IO dispatcher, and only the resulting content URI comes
                // back for sharing.
                val uri = withContext(Dispatchers.IO) {
                    val bitmap = bitmapState.bitmap
                    val bitmapDirectory = File(context.cacheDir, "report_screen_shorts").apply {
                        mkdirs() // Create the directory if it doesn't exist
                    }
                    // The file name is fixed, so each capture overwrites the previous screenshot
                    // in this cache directory.
                    val imageFile = File(bitmapDirectory, "report_screen_shorts.png")
                    FileOutputStream(imageFile).apply {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                        close()
                    }
                    context.getUriForFile(imageFile)
                }
                // The share dialog also receives the analytics broadcast for the screenshot-shared
                // event.
                context.tryToOpenShareDialog(
                    uri,
                    AnalyticsBroadcastReceiver.broadcast(
                        context,
                        AnalyticsBroadcastReceiver.Event.ReportScreenshotShared
                    )
                )
            }
            is ImageState.Error -> {
                Toast.makeText(context, "Failed to capture screenshot", Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
       // Runs after both success and error, and the exception is null after a success. Initial is
       // skipped, so the first composition reports nothing.
       if(bitmapState != ImageState.Initial) { sendReportsAction(ReportEvent.ReportScreenshotCaptured(exception =  (bitmapState as? ImageState.Error)?.throwable)) }
    }
}

@Composable
internal fun ReportItemsSnackbar(
    items: List<ReportState>,
    captureState: CaptureState,
    view: View,
    sendReportsAction: (ReportEvent) -> Unit
) {
    // The button shows only when at least one item exists and none is Empty, Error or Loading. For
    // example, an empty list or [Loading] hides it.
    if (items.isNotEmpty() && items.none {
            it is ReportState.Empty || it is ReportState.Error || it is ReportState.Loading
        }) {
        val measureAction =
            CaptureOnMeasureAction(captureState, view, sendReportsAction)
        FloatingActionButton(  onClick = measureAction, modifier = Modifier.testTag("ShareScreenshotButton"), content = {
            Icon(
                imageVector = Icons.Filled.Share,
                contentDescription = null
            )
        })
    }
}
