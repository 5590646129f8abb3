/*
 * Holds one class whose instance method a() casts r4_2.A.get() to v4_2 and returns its j(), along
 * with a companion of unrelated @JvmStatic helpers. The helpers cover ASCII-only case conversion
 * and comparison, and argument and state checks that throw when they fail. They also cover
 * equality and printing for a slice of an array, clearing part of an array, and unwrapping a
 * Context to its Application. The rest are Compose scroll and padding wrappers whose defaultsMask
 * bits replace passed values with defaults. toAsciiUpperCase relies on isAsciiLowerCase, and
 * buildIterator wraps Kotlin's iterator builder.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2
import app.overscroll.p0_2
import i0.E_2
import i0.S0_2
import i0.U_2
import java.time.Duration
import java.util.Locale
import app.measurement.internal.I_2

/**
 * Instances supply only a(); every other function sits in the companion and can be called from
 * Java without an instance.
 */
open class PreferencesKeys : I_2 {

    override fun a(): Any = (r4_2.A.get() as v4_2).j()

    companion object {
        @JvmStatic
        fun toAsciiUpperCase(s: String): String {
            val length = s.length
            var index = 0
            // Scans until the first lowercase ASCII letter and returns s itself, uncopied, if
            // there is none. Otherwise the rest is converted in a char array from that index, so
            // "abC1" becomes "ABC1" while non-ASCII letters such as é stay as they are.
            while (index < length) {
                if (isAsciiLowerCase(s[index])) {
                    val chars = s.toCharArray()
                    while (index < length) {
                        val c = chars[index]
                        if (isAsciiLowerCase(c)) {
                            // Flipping bit 0x20 switches the case of an ASCII letter
                            chars[index] = (c.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return s
        }

        @JvmStatic
        fun verticalScroll(
            modifier: androidx.compose.ui.e_2,
            state: p0_2,
            enabled: Boolean,
            defaultsMask: Int,
        ): androidx.compose.ui.e_2 {
            // Bit 2 of the mask selects the default value for enabled
            val isEnabled = if ((defaultsMask and 2) != 0) true else enabled
            // The first argument is true here and false in horizontalScroll; otherwise the two
            // calls are the same.
            return androidx.compose.ui.c_2.a(modifier, o1.A0_2.a_5, e0.o0_2(true, false, state, isEnabled, null))
        }

        @JvmStatic
        fun paddingValues(start: Float, top: Float, defaultsMask: Int): E_2 {
            // Bits 1 and 2 of the mask reset start and top to 0f, and the last two values are
            // always 0f, so mask 3 gives (0, 0, 0, 0).
            val startValue = if ((defaultsMask and 1) != 0) 0f else start
            val topValue = if ((defaultsMask and 2) != 0) 0f else top
            return E_2(startValue, topValue, 0f, 0f)
        }

        @JvmStatic
        fun subarrayContentEquals(array: Array<out Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            val size = other.size
            // Only the slice length is checked against other, so the caller must keep offset +
            // length within array or indexing throws. Elements are compared with ==, so their
            // equals decides.
            if (length != size) {
                return false
            }
            for (index in 0 until length) {
                if (array[offset + index] != other[index]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun subarrayContentToString(
            array: Array<out Any?>,
            offset: Int,
            length: Int,
            thisCollection: Collection<*>,
        ): String {
            // Sized for about three chars per element plus the brackets; the builder grows if that
            // is too small.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                // An element that is this very collection is written as a label instead, because
                // appending it would call its toString again and never end.
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    // A null element is written as "null" by StringBuilder.
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun insetsPaddingValues(insets: S0_2, composer: G0.k_2): U_2 =
            U_2(insets, composer.I(o1.j0_2.e_4) as J1.c_2)

        // createNamedKey, createKey, createIdKey, createNameKey and createStringKey all build the
        // same value from name alone.
        @JvmStatic
        fun <T> createNamedKey(name: String): H2.d_2.a_2<T> = H2.d_2.a_2(name)

        @JvmStatic
        fun checkArgumentWithMessage(message: String?, expression: Boolean) {
            if (!expression) {
                // A null message becomes the text "null" through toString.
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgumentInRange(valueName: String, value: Int, lower: Int, upper: Int) {
            // Both bounds are inclusive: with lower 0 and upper 10, the value 10 passes and 11
            // throws with "(too high)".
            if (value < lower) {
                val locale = Locale.US
                val message = "$valueName is out of range of [$lower, $upper] (too low)"
                throw IllegalArgumentException(message)
            }
            if (value > upper) {
                val locale = Locale.US
                val message = "$valueName is out of range of [$lower, $upper] (too high)"
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkArgumentNonnegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNullWithMessage(message: String?, reference: Any?) {
            if (reference == null) {
                throw NullPointerException(message.toString())
            }
        }

        @JvmStatic
        fun checkState(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(s: String, sequence: CharSequence): Boolean {
            val length = sequence.length
            // Identity skips the loop, and strings of unequal length can never match.
            if (sequence === s) {
                return true
            }
            if (length != s.length) {
                return false
            }
            for (index in 0 until length) {
                val first = sequence[index]
                val second = s[index]
                if (first != second) {
                    // Maps ASCII letters of either case onto 0..25
                    val letter = ((first.code or 0x20) - 97).toChar()
                    // Any char that is not a letter lands at 26 or above, including negatives that
                    // wrap to large chars. 'A' gives 65 | 32 = 97, then 0, and matches 'a'. '['
                    // and '{' also differ only in bit 0x20, but they give 26 and fail.
                    if (letter >= '\u001a' || letter != ((second.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun findApplication(context: Context): Application {
            if (context is Application) {
                return context
            }
            var current: Context? = context
            // Walks base contexts while the current one is a wrapper. A chain that ends at a
            // non-wrapper that is not an Application falls through to the exception.
            while (current is ContextWrapper) {
                current = current.baseContext
                if (current is Application) {
                    return current
                }
            }
            throw IllegalStateException("Could not find an Application in the given context: $context")
        }

        @JvmStatic
        fun horizontalScroll(
            modifier: androidx.compose.ui.e_2,
            state: p0_2,
            enabled: Boolean,
            defaultsMask: Int,
        ): androidx.compose.ui.e_2 {
            // Bit 2 of the mask selects the default value for enabled
            val isEnabled = if ((defaultsMask and 2) != 0) true else enabled
            return androidx.compose.ui.c_2.a(modifier, o1.A0_2.a_5, e0.o0_2(false, false, state, isEnabled, null))
        }

        @JvmStatic
        fun <T> createKey(name: String): H2.d_2.a_2<T> = H2.d_2.a_2(name)

        @JvmStatic
        fun isAsciiLowerCase(c: Char): Boolean = c >= 'a' && c <= 'z'

        // The iterator is lazy, so block runs only as far as each next call needs, and the emit
        // functions in this package can drive it one value at a time.
        @JvmStatic
        fun <T> buildIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> = iterator(block)

        @JvmStatic
        fun <T> createIdKey(name: String): H2.d_2.a_2<T> = H2.d_2.a_2(name)

        // Modulo and multiplication bind left to right before the subtraction, so count 20 with
        // offset 6 passes 20 - (6 % 4) * 5 = 10.
        @JvmStatic
        fun repeatedMarker(count: Int, offset: Int): String = si.p_2.o(count - offset % 4 * 5, "p")

        @JvmStatic
        fun rememberScrollState(initial: Int, composer: G0.k_2, defaultsMask: Int): p0_2 {
            var initialValue = initial
            // Each composer.e call is closed by one composer.G in reverse order, so the pairs must
            // stay nested. A mask with bit 1 set and initial 40 starts at 0.
            composer.e(-1464256199)
            // Bit 1 of the mask selects the default initial value
            if ((defaultsMask and 1) != 0) {
                initialValue = 0
            }
            val inputs = arrayOfNulls<Any>(0)
            val saver = p0_2.i
            composer.e(-699453458)
            val changed = composer.i(initialValue)
            var factory = composer.f()
            // A new factory capturing initialValue is built and handed to composer.C only when
            // composer.i returns true or f() returns G0.k_2.a_2.a. Otherwise the value from f() is
            // reused.
            if (changed || factory === G0.k_2.a_2.a) {
                factory = e0.j0_2(initialValue)
                composer.C(factory)
            }
            val init = factory as () -> Any?
            composer.G()
            val state = bb.c_2.l(inputs, saver, null, init, composer, 4) as p0_2
            composer.G()
            return state
        }

        @JvmStatic
        fun resetRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            // The range is half-open, so toIndex itself is not cleared, and fromIndex >= toIndex
            // clears nothing.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        fun <T> createNameKey(name: String): H2.d_2.a_2<T> = H2.d_2.a_2(name)

        @JvmStatic
        fun <T> createStringKey(name: String): H2.d_2.a_2<T> = H2.d_2.a_2(name)

        @JvmStatic
        fun tickerFlow(period: Duration): xi.n0_2<Any?> {
            // The block is given a zero initial delay, the given period and null as its third
            // value.
            val initialDelay = Duration.ZERO
            val block = TickerFlowBlock(initialDelay, period, null)
            return xi.n0_2(block)
        }

        @JvmStatic
        fun toAsciiLowerCase(s: String): String {
            // Mirrors toAsciiUpperCase for A to Z. An input with no uppercase ASCII letter comes
            // back as the same instance, so "ab1" is returned uncopied and "aBc" becomes "abc".
            val length = s.length
            var index = 0
            while (index < length) {
                val charAt = s[index]
                if (charAt >= 'A' && charAt <= 'Z') {
                    val chars = s.toCharArray()
                    while (index < length) {
                        val c = chars[index]
                        if (c >= 'A' && c <= 'Z') {
                            chars[index] = (c.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return s
        }
    }
}
