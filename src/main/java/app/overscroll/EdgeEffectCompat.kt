/*
 * Hides the API-level split for edge effects. From API level S, calls go through EdgeEffectApi31;
 * older versions use LegacyEdgeEffect and the plain EdgeEffect.onPull.
 */
package app.overscroll

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect

internal object EdgeEffectCompat {
    fun createEdgeEffect(context: Context): EdgeEffect {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            EdgeEffectApi31.create(context, null)
        } else {
            LegacyEdgeEffect(context)
        }
    }

    val EdgeEffect.distanceCompat: Float
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                EdgeEffectApi31.getDistance(this)
            } else {
                // Legacy EdgeEffect does not expose a readable distance; treat it as not stretched.
                0f
            }
        }

    /**
     * Both paths pass 0f as the last argument, so only deltaDistance varies between calls.
     */
    fun EdgeEffect.onPullDistanceCompat(deltaDistance: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            EdgeEffectApi31.onPull(this, deltaDistance, 0f)
        } else {
            onPull(deltaDistance, 0f)
        }
    }
}
