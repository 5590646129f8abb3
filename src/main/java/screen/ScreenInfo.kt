/*
 * A snapshot of the configuration at the time of the call; after a configuration change,
 * fromResources must be called again for current values.
 */
package screen

import android.content.res.Resources

/**
 * The screen the app draws on, as its resources' configuration describes it: its size in dp.
 */
data class ScreenInfo(val widthDp: Int, val heightDp: Int) {
    companion object {
        fun fromResources(resources: Resources): ScreenInfo =
            ScreenInfo(resources.configuration.screenWidthDp, resources.configuration.screenHeightDp)
    }
}
