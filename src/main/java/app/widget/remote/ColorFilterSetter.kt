/*
 * Routes a color filter into RemoteViews by provider type: b_2 sends two converted colors
 * together, e_2 passes its a value unchanged, and any other provider is resolved against feature.a
 * and set as one int.
 */
package app.widget.remote

import I2.g_2
import Q2.m1_2
import W2.b_2
import android.widget.RemoteViews
import c3.a_2
import c3.e_2

object ColorFilterSetter {
    fun applyColorFilter(
        feature: m1_2,
        views: RemoteViews,
        colorProvider: a_2,
        viewId: Int
    ) {
        when (colorProvider) {
            is b_2 -> {
                val dayColor = g_2.p(colorProvider.a)
                val nightColor = g_2.p(colorProvider.b)
                androidx.core.widget.a_2.a_3.f(views, viewId, "setColorFilter", dayColor, nightColor)
            }
            is e_2 -> {
                androidx.core.widget.a_2.a_3.d(
                    views,
                    viewId,
                    "setColorFilter",
                    colorProvider.a,
                )
            }
            else -> views.setInt(
                viewId,
                "setColorFilter",
                g_2.p(colorProvider.a(feature.a))
            )
        }
    }
}
