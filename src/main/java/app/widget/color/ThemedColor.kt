/*
 * Chooses a widget colour for the current device and theme from three ColorProviders.
 */
package app.widget.color

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.unit.ColorProvider

/**
 * A widget colour by theme: where the device gives the widgets its own colours (Android 12 on) the
 * [dynamic] one, else [light] by day and [dark] by night.
 */
@Composable
fun themedColor(light: ColorProvider, dynamic: ColorProvider, dark: ColorProvider): ColorProvider {
    // On API 31 and up the dynamic provider is returned as it is, and light and dark are not used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return dynamic
    val context = LocalContext.current
    // Below API 31 the light and dark providers are resolved to fixed colours now, through the
    // composition's context, and wrapped as a day and night provider.
    return androidx.glance.color.ColorProvider(day = light.getColor(context), night = dark.getColor(context))
}
