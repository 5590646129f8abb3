/*
 * Saves a QR code for a timer-start link as a PNG in shared images through MediaStore. It picks a
 * volume, inserts a pending entry, renders a 1024×1024 bitmap into it and then clears the pending
 * flag. With no external volume it only shows a short toast.
 */
package app.startedit

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.Toast
import app.destination.TimeEntryQueryParams
import app.timeentry.buildTimerStartUri

internal suspend fun saveTimeEntryQRCodeImageToFiles(
    context: Context,
    timeEntry: TimeEntryQueryParams,
    qrCodeBaseAddress: String,
) {
    val contentResolver = context.getContentResolver()
    val externalVolumeNames = MediaStore.getExternalVolumeNames(context)
    if (externalVolumeNames.isEmpty()) {
        Toast.makeText(context, 2132018523, Toast.LENGTH_SHORT).show()
        return
    }
    // The primary external volume is preferred, and otherwise the first listed name is used.
    val contentUri = MediaStore.Images.Media.getContentUri(
        if (!externalVolumeNames.contains("external_primary")) {
            externalVolumeNames.first()
        } else {
            "external_primary"
        },
    )
    val startLink = buildTimerStartUri(
        timeEntry = timeEntry,
        qrCodeBaseAddress = qrCodeBaseAddress,
    )
    val contentValues = ContentValues()
    // Null fields are dropped, so description "Standup" with billable true and all else null gives
    // "Tracker QR code Standup; billable(true)".
    contentValues.put(
        "_display_name",
        "Tracker QR code " + listOfNotNull(
            timeEntry.description,
            timeEntry.billable?.let { "billable($it)" },
            timeEntry.projectId?.let { "project id($it)" },
            timeEntry.taskId?.let { "task id($it)" },
            timeEntry.tags?.let { "tags($it)" },
        ).joinToString(
            separator = "; ",
        ),
    )
    contentValues.put("mime_type", "image/png")
    // A pending row stays hidden from other apps until the PNG has been written.
    contentValues.put("is_pending", 1)
    val imageUri = contentResolver.insert(contentUri, contentValues)
    if (imageUri != null) {
        contentResolver.openOutputStream(imageUri)?.use {
            QrCodeRenderer.renderBitmap(1024, 1024, startLink)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
            Unit
        }
        // Clearing first means the update only resets is_pending and does not rewrite the name or
        // MIME type.
        contentValues.clear()
        contentValues.put("is_pending", 0)
        contentResolver.update(imageUri, contentValues, null, null)
    }
}
