/*
 * Groups small helpers. get() reads one of two values from r4_2.A, using c() for kind 5 and Y()
 * for any other kind. logError logs IO failures under the ReactiveNetwork tag. The companion wraps
 * values into EffectItem lists and interpolates floats and ints.
 */
package app.support

import android.util.Log

import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2

import com.weltera.komposable.architecture.Effect

import flags.FlagSource

import java.io.IOException

import kotlin.math.roundToInt

import lists.ListFactory

import units.DensityValue

import wrappers.EffectItem

class ReactiveHelpers(@JvmField val kind: Int) : FlagSource {

    override fun get(): Any = when (kind) {
        5 -> (r4_2.A.get() as v4_2).c().toInt()
        else -> (r4_2.A.get() as v4_2).Y().toInt()
    }

    fun logError(error: IOException, message: String) {
        Log.e("ReactiveNetwork", message, error)
    }

    companion object {
        @JvmStatic
        fun defaultSize(): DensityValue {
            return DensityValue(1.0f, 1.0f)
        }

        @JvmStatic
        fun toWrappedList(value: Any?): ArrayList<EffectItem> {
            val list = ListFactory.singleton(value)
            // Yields a one-element list, since the input is first made a singleton.
            return wrapAll(list)
        }

        @JvmStatic
        fun wrapAll(values: List<*>): ArrayList<EffectItem> {
            return values.mapTo(ArrayList(values.size)) { item -> EffectItem(item) }
        }

        @JvmStatic
        fun wrapVarargs(vararg values: Any?): ArrayList<EffectItem> {
            val list = values.asList()
            return list.mapTo(ArrayList(list.size)) { item -> EffectItem(item) }
        }

        @JvmStatic
        fun wrapEffect(effect: Effect): List<*> {
            return ListFactory.singleton(effect)
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // Fraction 0 gives start and 1 gives stop, and values outside 0..1 extrapolate.
            // Example: lerp(10f, 20f, 0.25f) = 5 + 7.5 = 12.5.
            return fraction * stop + (1 - fraction) * start
        }

        @JvmStatic
        fun lerpInt(start: Int, fraction: Float, stop: Int): Int {
            // Note the argument order (start, fraction, stop). Example: start 10, stop 20,
            // fraction 0.25 gives 2.5, roundToInt makes that 3, and the result is 13.
            return ((stop - start).toDouble() * fraction).roundToInt() + start
        }
    }
}
