package app.image

import android.graphics.Bitmap
import android.os.Build

import androidx.annotation.ChecksSdkIntAtLeast

import kotlin.NoWhenBranchMatchedException

import size.Dimension
import size.Scale

/**
 * False for a null config and before API 26, where HARDWARE does not exist.
 */
internal inline val Bitmap.Config?.isHardwareConfig: Boolean
    @ChecksSdkIntAtLeast(26)
    get() = Build.VERSION.SDK_INT >= 26 && this === Bitmap.Config.HARDWARE

/**
 * Convert [this] to an [Int] size pixel.
 *
 * @param scaleIfUndefined Decides the returned value if this is not a pixel dimension.
 */
internal fun Dimension.toPixelSize(scaleIfUndefined: Scale): Int {
    // Non-pixel dimensions map by Scale ordinal: 0 gives Int.MIN_VALUE and 1 gives Int.MAX_VALUE.
    // Any other ordinal throws.
    return when (this) {
        is Dimension.Pixels -> this.px
        else -> when (scaleIfUndefined.ordinal) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
