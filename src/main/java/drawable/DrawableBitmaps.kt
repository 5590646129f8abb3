/*
 * Renders a Drawable into a Bitmap of the requested size. A BitmapDrawable's own bitmap is reused
 * or scaled; any other drawable is drawn onto a new ARGB_8888 canvas.
 */
package drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object DrawableBitmaps {
    fun toBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            bitmap = when {
                drawable.bitmap == null -> throw IllegalArgumentException("bitmap is null")
                // When the sizes already match, this returns the bitmap the drawable holds rather
                // than building a new one.
                width == drawable.bitmap.width && height == drawable.bitmap.height -> drawable.bitmap
                else -> Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
            }
        } else {
            // The four edges are saved so the drawable's bounds can be restored after it is
            // stretched to fill the new bitmap.
            val oldBounds = drawable.bounds
            val oldLeft = oldBounds.left
            val oldTop = oldBounds.top
            val oldRight = oldBounds.right
            val oldBottom = oldBounds.bottom
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            val canvas = Canvas(bitmap)
            drawable.draw(canvas)
            drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
        }
        return bitmap
    }
}
