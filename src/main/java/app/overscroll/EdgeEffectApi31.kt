/*
 * Keeps the API 31 EdgeEffect calls in one object marked RequiresApi(31), so callers check the SDK
 * level before touching it; LegacyEdgeEffect is a plain EdgeEffect.
 */
package app.overscroll

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect
import androidx.annotation.RequiresApi

/**
 * The stretch-distance calls EdgeEffect has from API 31 (S).
 */
@RequiresApi(31)
internal object EdgeEffectApi31 {
    fun create(context: Context, attrs: AttributeSet?): EdgeEffect = EdgeEffect(context, attrs)

    fun getDistance(edgeEffect: EdgeEffect): Float = edgeEffect.distance

    /**
     * Returns how much of deltaDistance the effect consumed.
     */
    fun onPull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        edgeEffect.onPullDistance(deltaDistance, displacement)
}

/**
 * The glow edge effect of the API levels before 31.
 */
internal class LegacyEdgeEffect(context: Context) : EdgeEffect(context)
