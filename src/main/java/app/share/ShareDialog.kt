/*
 * Turns app files into shareable content uris through the file provider, and opens the system
 * share chooser for a PNG, reporting the picked target through an IntentSender.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import androidx.core.content.FileProvider
import com.weltera.di.AppModule
import java.io.File

/**
 * The content uri of [file] through the app's file provider.
 */
fun Context.getUriForFile(file: File): Uri = FileProvider.getUriForFile(this, AppModule.fileProviderAuthority(), file)

/**
 * Opens the share chooser for the image at [uri]; [chosenTargetCallback] hears which target was
 * chosen.
 */
fun Context.tryToOpenShareDialog(uri: Uri, chosenTargetCallback: IntentSender) {
    // The read grant flag lets the receiving app open the content uri even though it cannot read
    // the app's files directly.
    val share = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // A null chooser title leaves the system's default heading in place.
    startActivity(Intent.createChooser(share, null, chosenTargetCallback))
}
