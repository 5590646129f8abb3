/*
 * Supplies a value read from a static holder and builds a display descriptor from the context's
 * density and font scale. The font scale is wrapped directly when a flag is set; otherwise it goes
 * through a lookup that falls back to that same wrapping on null.
 */
package app.performance.util

import J1.e_2
import J1.i_2
import J1.q_2
import K1.a_2
import K1.b_2
import android.content.Context
import app.measurement.internal.ValueSupplier
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.f5_2
import invitation.InvitationWrapper
import span.Span

class DeviceInfo : ValueSupplier {
    override fun get(): Any? {
        // The cast throws ClassCastException if the holder returns any other type.
        return (c5_2.A.get() as f5_2).b()
    }

    fun now(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        var defaultInstance: DeviceInfo? = null

        /**
         * Ignores its argument and returns Span.DEFAULT.
         */
        fun defaultSpan(e: InvitationWrapper): Span {
            return Span.DEFAULT
        }

        var fallbackInstance: DeviceInfo? = null

        fun createDisplayInfo(context: Context): e_2 {
            val displayDensity: Float = context.resources.displayMetrics.density

            val f: Float = context.resources.configuration.fontScale // setting from user preference
            // With the flag false and b_2.a(1.3f) returning null, the result is q_2(1.3f), the
            // same as the flag-true path.
            val displayFontScale: a_2 = if (i_2.a.value) {
                q_2(f)
            } else {
                b_2.a(f) ?: q_2(f)
            }
            // The raw scale f is passed alongside its wrapped form.
            return e_2(displayDensity, f, displayFontScale)
        }
    }
}
