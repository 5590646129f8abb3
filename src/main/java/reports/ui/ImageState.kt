/*
 * Holds the load state of an image: not started yet, loaded into a Bitmap, or failed with the
 * error that was thrown.
 */
package reports.ui

import android.graphics.Bitmap

sealed class ImageState {

    data object Initial : ImageState()

    data class Success(
        val bitmap: Bitmap,
    ) : ImageState()

    data class Error(
        val throwable: Throwable,
    ) : ImageState()
}
