/*
 * Turns color strings into ints, lightening them in night mode, and answers a device check from
 * feature flags cached in fields for the whole process. parseThemedColor reads the night bit from
 * the Context and passes it to parseColorAdjusted.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build

import com.google.android.gms.internal.measurement.W4_2

import app.measurement.internal.I_2

object ThemeColorUtils : z7.a_2, I_2 {
    var isWatchCache: Boolean? = null

    var isCnGoogleCache: Boolean? = null

    var cachedFlagC: Boolean? = null

    var cachedFlagD: Boolean? = null

    var instance: ThemeColorUtils? = null

    override fun a(): Any? = W4_2.a()

    override fun c(input: z7.g_2?): Any? = null

    fun parseThemedColor(
        context: Context,
        colorString: String,
    ): Int {
        // Only the night bits of uiMode are compared, so other mode flags don't matter.
        val hasDarkFlag =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
        return parseColorAdjusted(colorString, hasDarkFlag)
    }

    fun parseColorAdjusted(
        colorString: String,
        darkMode: Boolean,
    ): Int {
        val parsed = Color.parseColor(colorString)
        return if (!darkMode) {
            parsed
        } else {
            val hsv = FloatArray(3)
            Color.colorToHSV(parsed, hsv)
            // Saturation is scaled by the old value before the value changes. Example: S 1.0 and V
            // 0.4 give S 0.4 and V (0.4 + 2) / 3 = 0.8.
            hsv[1] = hsv[1] * hsv[2] / 1f
            hsv[2] = (hsv[2] + 2f) / 3f
            Color.HSVToColor(hsv)
        }
    }

    // The watch feature is cached but does not affect the result.
    fun isWatchOrCnDevice(context: Context): Boolean {
        val pm = context.packageManager
        // Each cache is filled on the first call and reused after that.
        if (isWatchCache == null) {
            isWatchCache = pm.hasSystemFeature("android.hardware.type.watch")
        }
        if (isCnGoogleCache == null) {
            isCnGoogleCache = context.packageManager.hasSystemFeature("cn.google")
        }
        // True needs the cn.google feature and either e7.f_2.a() false or API level 30 or higher.
        return isCnGoogleCache!! && (!e7.f_2.a() || Build.VERSION.SDK_INT >= 30)
    }
}
