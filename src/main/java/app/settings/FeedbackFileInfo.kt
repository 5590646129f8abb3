/*
 * Holds a context, a file provider authority and a possibly null file together.
 */
package app.settings

import android.content.Context
import java.io.File

class FeedbackFileInfo(
    val context: Context,
    val fileProviderAuthority: String,
    val file: File?
)
