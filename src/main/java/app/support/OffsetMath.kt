/*
 * Supplies a value chosen by kind, a factory for o1_2, and static helpers for packed floats,
 * dates, maps and views. get() reads from u5_2.A when kind is 8 and from A5_2.A otherwise.
 * currentDate, dateFromMillis and formatDate build their calendars in the time zone a_2.a.
 * formatDate writes the year through the milliseconds, then a zone suffix. isFiniteSize and
 * isSpecified read Long values through Vector2.
 */
package app.support

import activity.BackDispatcherOwner

import android.view.View

import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.s5_2
import com.google.android.gms.internal.measurement.u5_2
import com.google.android.gms.internal.measurement.z5_2

import flags.FlagSource

import geometry.Vector2

import io.sentry.M0_2
import io.sentry.N0_2
import io.sentry.o1_2

import java.lang.Float.floatToRawIntBits
import java.text.ParseException
import java.text.ParsePosition
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import kotlin.math.abs

import state.EntryState

class OffsetMath(@JvmField val kind: Int) : N0_2, FlagSource {

    override fun get(): Any? = when (kind) {
        8 -> (u5_2.A.get() as s5_2).d()
        else -> (A5_2.A.get() as z5_2).d()
    }

    /**
     * Each call returns a new o1_2.
     */
    override fun b(): M0_2 = o1_2()

    companion object {
        @JvmStatic
        fun packFloats(v1: Float, v2: Float): Long {
            // The first float takes the upper 32 bits. Masking the second stops its sign extension
            // from setting those bits: -1.0f widens to 0xFFFFFFFFBF800000 and is cut back to
            // 0xBF800000.
            val packed = (floatToRawIntBits(v1).toLong() shl 32) or
                (floatToRawIntBits(v2).toLong() and 0xffffffffL)
            Vector2.stable
            return packed
        }

        @JvmStatic
        fun currentDate(): Date {
            // A Date holds only an instant, so the zone shapes the calendar but not the returned
            // value.
            return Calendar.getInstance(io.sentry.vendor.gson.internal.bind.util.a_2.a).time
        }

        @JvmStatic
        fun dateFromMillis(millis: Long): Date {
            val calendar = Calendar.getInstance(io.sentry.vendor.gson.internal.bind.util.a_2.a)
            calendar.timeInMillis = millis
            return calendar.time
        }

        @JvmStatic
        fun parseDate(timestamp: String): Date {
            return try {
                // Parsing starts at index 0. A ParseException becomes an IllegalArgumentException
                // whose message includes the input; the original exception is not attached as its
                // cause.
                io.sentry.vendor.gson.internal.bind.util.a_2.c(
                    timestamp,
                    ParsePosition(0)
                )
            } catch (e: ParseException) {
                throw IllegalArgumentException("timestamp is not ISO format $timestamp")
            }
        }

        @JvmStatic
        fun formatDate(date: Date): String {
            val tz = io.sentry.vendor.gson.internal.bind.util.a_2.a
            val calendar = GregorianCalendar(tz, Locale.US)
            calendar.time = date

            // "Z" takes one character, "+hh:mm" six
            val zoneLength = if (tz.rawOffset == 0) 1 else 6
            // 23 counts the fixed part: 17 digits for the year through the milliseconds, plus six
            // separators (two '-', 'T', two ':' and '.').
            val builder = StringBuilder(23 + zoneLength)
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.YEAR), 4)
            builder.append('-')
            // Calendar.MONTH counts from 0, hence the +1.
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.MONTH) + 1, 2)
            builder.append('-')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.DAY_OF_MONTH), 2)
            builder.append('T')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.HOUR_OF_DAY), 2)
            builder.append(':')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.MINUTE), 2)
            builder.append(':')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.SECOND), 2)
            builder.append('.')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.MILLISECOND), 3)
            // The suffix uses the offset at this instant, which includes daylight saving, while
            // the capacity above used rawOffset; the builder simply grows if they differ.
            val offset = tz.getOffset(calendar.timeInMillis)
            if (offset != 0) {
                // Example: offset -12600000 ms gives -210 minutes, so hours = abs(-3) = 3 and
                // minutes = abs(-30) = 30. abs is needed because / and % keep the sign of the
                // dividend; the sign is written on its own just below.
                val offsetMinutes = offset / 60000
                val hours = abs(offsetMinutes / 60)
                val minutes = abs(offsetMinutes % 60)
                builder.append(if (offset >= 0) '+' else '-')
                io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, hours, 2)
                builder.append(':')
                io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, minutes, 2)
            } else {
                builder.append('Z')
            }
            return builder.toString()
        }

        @JvmStatic
        fun isFiniteSize(v: Long): Boolean {
            // True only when both components are neither infinite nor NaN. h is read only after w
            // passes.
            val w = Vector2.x(v)
            if (!java.lang.Float.isInfinite(w) && !java.lang.Float.isNaN(w)) {
                val h = Vector2.y(v)
                val hInfinite = java.lang.Float.isInfinite(h)
                val hNaN = java.lang.Float.isNaN(h)
                if (!hInfinite && !hNaN) return true
            }
            return false
        }

        @JvmStatic
        fun isSpecified(v: Long): Boolean {
            Vector2.stable
            // Compares the whole packed Long with Vector2.unspecified, so any value that differs
            // from it in any bit counts as specified.
            return v != Vector2.unspecified
        }

        @JvmStatic
        fun Map<String, EntryState?>.filterValidKeys(check: (String) -> Boolean): ArrayList<String> {
            // An entry is kept only when its value is non-null and both isExcluded() and
            // isSkipped() return false; a null value makes both comparisons false. check then runs
            // on the remaining keys, in the map's iteration order.
            return this
                .filter { (_, value) -> value?.isExcluded() == false && value?.isSkipped() == false }
                .keys
                .filterTo(ArrayList()) { check(it) }
        }

        @JvmStatic
        fun View.setBackPressedOwner(owner: BackDispatcherOwner) {
            // The owner is stored as a view tag under the fixed int key 2131428190 and can be read
            // back with getTag on that key. Android requires such keys to be application resource
            // ids.
            setTag(2131428190, owner)
        }
    }
}
