/*
 * Builds and launches a share of a local file. The file becomes a content URI of the app's file
 * provider, typed from its extension, and the chooser can be started from any context.
 */
package sharing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.weltera.di.AppModule
import java.io.File

/**
 * A send intent for [file], shared through the app's file provider, readable by the target.
 */
fun createShareFileIntent(context: Context, file: File): Intent {
    val uri = FileProvider.getUriForFile(context, AppModule.fileProviderAuthority(), file)
    // An extension MimeTypeMap does not know falls back to the generic binary type.
    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "application/octet-stream"
    return Intent(Intent.ACTION_SEND)
        .setType(type)
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}

/**
 * Opens the share chooser for [sharingIntent]; [chosenTargetCallback] hears which target was chosen.
 */
fun startShareActivity(context: Context, sharingIntent: Intent, chosenTargetCallback: IntentSender) {
    val chooser = Intent.createChooser(sharingIntent, null, chosenTargetCallback)
    // Starting an activity from a context that is not an activity needs a new task.
    if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}
