/*
 * Independent helpers that keep no state. One folds several sync properties into a single
 * two-state status. The others resolve theme colors from attributes, test luminance, blend colors,
 * parse enum names and check whether a buffer looks like text.
 */
package app.sync

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.resources.MaterialAttributes
import java.io.EOFException
import okio.Buffer

object TaskStateMerger {
    fun combineSyncStatus(vararg syncProperties: SyncProperty): SyncStatus2 {
        // If any one property needs sync, the result is SyncNeeded. With no arguments the result
        // is InSync.
        return if (syncProperties.any { it.isSyncNeeded() }) {
            SyncStatus2.SyncNeeded
        } else {
            SyncStatus2.InSync
        }
    }

    fun resolveViewColor(
        i: Int,
        view: View,
    ): Int {
        val context = view.context
        val tv = MaterialAttributes.resolveTypedValueOrThrow(view.context, i, view.javaClass.canonicalName)
        // A nonzero resourceId points at a color resource; otherwise data holds the color value
        // itself.
        return if (tv.resourceId != 0) ContextCompat.getColor(context, tv.resourceId) else tv.data
    }

    fun resolveContextColor(
        context: Context,
        i: Int,
        i1: Int,
    ): Int =
        MaterialAttributes.resolve(context, i)?.let { tv ->
            if (tv.resourceId != 0) ContextCompat.getColor(context, tv.resourceId) else tv.data
        } ?: i1

    fun <T : Enum<T>> parseEnum(
        c: Class<T>,
        s: String,
    ): T = java.lang.Enum.valueOf(c, s)

    fun isVisibleColor(color: Int): Boolean = color != 0 && ColorUtils.calculateLuminance(color) > 0.5

    fun isProbablyText(g: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = g.size
            // Only the first 64 bytes and at most 16 code points are checked. An EOFException, for
            // example when the cut splits a multi-byte character, counts as not text.
            g.copyTo(prefix, 0L, if (byteCount > 64L) 64L else byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (_: EOFException) {
            return false
        }
    }

    fun blendColor(
        i: Int,
        f: Float,
        i1: Int,
    ): Int = ColorUtils.compositeColors(
        ColorUtils.setAlphaComponent(i1, Math.round(Color.alpha(i1) * f)),
        i,
    )
}
