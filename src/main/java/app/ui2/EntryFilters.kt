/*
 * Collects static helpers that are not tied to instance state. resolveColors builds a
 * twelve-colour checkbox-style ColorStop, merging caller colours over defaults that are cached on
 * the current colour scheme. The other helpers pick a Material corner treatment, add up ancestor
 * elevations for a shape drawable, and build widget actions. Those actions either launch the app
 * or send named broadcasts to WidgetsEventsBroadcastReceiver.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewParent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.core.view.ViewCompat
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionSendBroadcast
import androidx.glance.appwidget.action.actionStartActivity
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import io.sentry.hints.k_2
import timing.TimedContent
import timing.TimingOptions
import tokens.ColorStopTokens

class ColorSelector : k_2 {
    companion object {
        @JvmStatic
        fun timedContent(content: (Any?, Any?) -> Any?): TimedContent {
            // Each call builds fresh default TimingOptions and passes null as the last argument.
            val options = TimingOptions()
            return TimedContent(500, content, options, null)
        }

        @Composable
        @JvmStatic
        fun resolveColors(
            color1: Color,
            color2: Color,
            color3: Color,
            color4: Color = Color.Unspecified,
            color5: Color = Color.Unspecified,
            color6: Color = Color.Unspecified
        ): ColorStop {
            // The defaults are built once for each colour scheme object and stored on it, so later
            // calls reuse them without rebuilding.
            val colorScheme = LocalColorScheme.current
            var defaults = colorScheme.cachedColorStop
            if (defaults == null) {
                val transparent = Color.Transparent
                val selectedColor = ColorStopTokens.SelectedColor
                val disabledColor = ColorStopTokens.DisabledColor
                // The disabled entries use the disabled or disabled-outline token at 38% alpha,
                // and the unchecked entries are transparent.
                defaults = ColorStop(
                    colorScheme.colorFor(ColorStopTokens.MarkColor),
                    transparent,
                    colorScheme.colorFor(selectedColor),
                    transparent,
                    colorScheme.colorFor(disabledColor).copy(alpha = 0.38f),
                    transparent,
                    colorScheme.colorFor(disabledColor).copy(alpha = 0.38f),
                    colorScheme.colorFor(selectedColor),
                    colorScheme.colorFor(ColorStopTokens.OutlineColor),
                    colorScheme.colorFor(disabledColor).copy(alpha = 0.38f),
                    colorScheme.colorFor(ColorStopTokens.DisabledOutlineColor).copy(alpha = 0.38f),
                    colorScheme.colorFor(disabledColor).copy(alpha = 0.38f)
                )
                // Writing the cache here means the twelve default colours are resolved from tokens
                // only on the first call for this scheme.
                colorScheme.cachedColorStop = defaults
            }

            // Unspecified colors fall back to the cached defaults.
            val transparent = Color.Transparent
            // Because Transparent never equals Unspecified, the unchecked mark, unchecked box and
            // disabled unchecked box always resolve to transparent. For example,
            // resolveColors(Red, Gray, White) gives a red checked box and border, a gray unchecked
            // border, a white mark, and default colours for every disabled slot.
            val unspecified = Color.Unspecified
            return ColorStop(
                if (color3 != unspecified) color3 else defaults.checkedMarkColor,
                if (transparent != unspecified) transparent else defaults.uncheckedMarkColor,
                if (color1 != unspecified) color1 else defaults.checkedBoxColor,
                if (transparent != unspecified) transparent else defaults.uncheckedBoxColor,
                if (color4 != unspecified) color4 else defaults.disabledCheckedBoxColor,
                if (transparent == unspecified) defaults.disabledUncheckedBoxColor else transparent,
                if (color6 != unspecified) color6 else defaults.disabledPartialBoxColor,
                if (color1 != unspecified) color1 else defaults.checkedBorderColor,
                if (color2 != unspecified) color2 else defaults.uncheckedBorderColor,
                if (color4 != unspecified) color4 else defaults.disabledBorderColor,
                if (color5 == unspecified) defaults.disabledUncheckedBorderColor else color5,
                if (color6 == unspecified) defaults.disabledPartialBorderColor else color6
            )
        }

        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
            // Family 0 gives rounded corners and 1 gives cut corners. Any other value, such as 7,
            // falls back to rounded.
            return when (cornerFamily) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        /**
         * Reads more naturally in filters than a negated contains() call.
         */
        @JvmStatic
        fun <T> Set<T>.notContains(element: T): Boolean = !contains(element)

        // Sums the elevations of all ancestor views and hands the total to the drawable.
        @JvmStatic
        fun applyParentElevation(view: View, drawable: MaterialShapeDrawable) {
            // This does nothing when the elevation overlay is off, so the drawable keeps its
            // previous parent elevation.
            if (drawable.isElevationOverlayEnabled) {
                var parent: ViewParent? = view.parent
                var elevation = 0f
                // The walk stops at the first parent that is not a View, such as the view root.
                // For example, ancestors at 2f and 4f give a total of 6f.
                while (parent is View) {
                    elevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                drawable.setParentAbsoluteElevation(elevation)
            }
        }

        @JvmStatic
        fun openAppAction(context: Context): Action {
            // The !! throws a NullPointerException if the package manager returns no launch intent
            // for this package.
            val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            launchIntentForPackage.flags = 270548992
            return actionStartActivity(launchIntentForPackage)
        }

        @JvmStatic
        fun startTimeEntryAction(context: Context): Action {
            val intent = Intent(context, WidgetsEventsBroadcastReceiver::class.java)
            // The receiver tells the start and stop requests apart only by these exact action
            // strings, so both sides must match.
            intent.action = "StartTimeEntryAction"
            return actionSendBroadcast(intent)
        }

        @JvmStatic
        fun stopRunningTimeEntryAction(context: Context): Action {
            val intent = Intent(context, WidgetsEventsBroadcastReceiver::class.java)
            intent.action = "StopRunningTimeEntryAction"
            return actionSendBroadcast(intent)
        }
    }
}
