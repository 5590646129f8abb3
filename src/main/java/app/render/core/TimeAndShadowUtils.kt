/*
 * Provides a value from one of two suppliers, chosen by kind, together with helpers that convert
 * amounts between the TimeUnits held by c_2 values and optionally add a shadow layer to a Compose
 * modifier.
 */
package app.render.core

import Y0.B1_2
import Y0.h1_2
import Y0.i1_2
import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.z5_2
import java.util.concurrent.TimeUnit
import o1.A0_2
import app.measurement.internal.I_2
import ti.c_2

open class TimeAndShadowUtils(@JvmField val kind: Int) : I_2 {
    override fun a(): Any? {
        return when (kind) {
            // Kind 1 reads from r4_2.A and every other kind reads from A5_2.A.
            1 -> (r4_2.A.get() as v4_2).a0()
            else -> (A5_2.A.get() as z5_2).e()
        }
    }

    companion object {
        @JvmStatic
        fun convertDuration(d: Double, sourceUnit: c_2, targetUnit: c_2): Double {
            val targetTimeUnit: TimeUnit = targetUnit.z
            val sourceTimeUnit: TimeUnit = sourceUnit.z
            // The multiplier is the number of target units in one source unit; it truncates to 0
            // when the source is finer, e.g. milliseconds to seconds. The division branch then
            // divides by MILLISECONDS.convert(1, SECONDS) = 1000, so 1500.0 becomes 1.5.
            val multiplier = targetTimeUnit.convert(1L, sourceTimeUnit)
            return if (multiplier > 0L) d * multiplier else d / sourceTimeUnit.convert(1L, targetTimeUnit)
        }

        @JvmStatic
        fun convertTime(l: Long, sourceUnit: c_2, targetUnit: c_2): Long = targetUnit.z.convert(l, sourceUnit.z)

        @JvmStatic
        fun withShadow(
            m: androidx.compose.ui.e_2,
            elevation: Float,
            shape: B1_2,
            clip: Boolean = elevation.compareTo(0f) > 0
        ): androidx.compose.ui.e_2 {
            val shadowColor = i1_2.a
            // With non-positive elevation and clip false, the modifier is returned unchanged;
            // otherwise the layer takes the converted elevation, shape, clip flag, and the same
            // color for both J0 and a1.
            return if (elevation.compareTo(0f) > 0 || clip) {
                A0_2.a(
                    m,
                    A0_2.a_5,
                    androidx.compose.ui.graphics.a_2.a(androidx.compose.ui.e_2.a_2.z) { layer: h1_2 ->
                        layer.M(layer.F0(elevation))
                        layer.P0(shape)
                        layer.W0(clip)
                        layer.J0(shadowColor)
                        layer.a1(shadowColor)
                    }
                )
            } else {
                m
            }
        }
    }
}
