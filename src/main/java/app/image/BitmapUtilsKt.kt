package app.image

import android.graphics.Bitmap
import android.os.Build

import androidx.annotation.ChecksSdkIntAtLeast

/**
 * @return The bitmap's size in bytes. If [allocationByteCount] fails, the size is
 * computed from the bitmap's dimensions and config.
 */
internal fun Bitmap.getAllocationSize(): Int {
    // Throws IllegalStateException for a recycled bitmap before any size is read.
    check(!isRecycled) { "Cannot obtain size for recycled bitmap: $this [$width x $height] + $config" }

    try {
        return allocationByteCount
    } catch (e: Exception) {
        // Fallback estimate from dimensions. For example, a 100 x 50 RGB_565 bitmap gives 100 * 50
        // * 2 = 10000 bytes.
        val bytesPerPixel = when (config) {
            Bitmap.Config.ALPHA_8 -> 1
            Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
            else -> if (Build.VERSION.SDK_INT >= 26) {
                // RGBA_F16 exists only from API 26 and takes 8 bytes per pixel.
                if (config === Bitmap.Config.RGBA_F16) 8 else 4
            } else {
                4
            }
        }

        return width * height * bytesPerPixel
    }
}

/**
 * False for a null config and before API 26, where HARDWARE does not exist.
 */
internal inline val Bitmap.Config?.isHardware: Boolean
    @ChecksSdkIntAtLeast(26)
    get() = Build.VERSION.SDK_INT >= 26 && this === Bitmap.Config.HARDWARE
