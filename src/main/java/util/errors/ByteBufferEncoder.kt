/*
 * Writes a ByteBuffer to a file, returning true on success, or logging any IOException at debug
 * level and returning false. a() picks its result by type. A static helper computes the last
 * element of an integer progression.
 */
package util.errors

import android.util.Log
import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.U4_2
import com.google.android.gms.internal.measurement.V4_2
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import app.measurement.internal.I_2
import Z5.d_2
import Z5.g_2

class ByteBufferEncoder(val type: Int) : d_2, I_2 {

    override fun b(any: Any, file: File, options: g_2): Boolean {
        val buffer = any as ByteBuffer
        return try {
            w6.a_2.c(buffer, file)
            true
        } catch (exception: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", exception)
            }
            false
        }
    }

    override fun a(): Any? {
        return when (type) {
            3 -> Q4_2.c()
            else -> (V4_2.A.get() as U4_2).c()
        }
    }

    companion object {
        // Last element reached when stepping from start toward end by step.
        @JvmStatic
        fun lastElementOfProgression(start: Int, end: Int, step: Int): Int {
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endRem = end % step
                    // Kotlin % keeps the dividend's sign, so a negative remainder is shifted into
                    // 0 until step; for example, -7 % 3 = -1 becomes 2.
                    val endMod = if (endRem < 0) endRem + step else endRem
                    val startRem = start % step
                    val diff = (endMod - (if (startRem < 0) startRem + step else startRem)) % step
                    // For example, start 0, end 10, step 3: remainders 0 and 1 give diff 1, so
                    // last is 9. If start is not below end, end is returned unchanged.
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val negStep = -step
                    val startRem = start % negStep
                    val startMod = if (startRem < 0) startRem + negStep else startRem
                    val endRem = end % negStep
                    val diff = (startMod - (if (endRem < 0) endRem + negStep else endRem)) % negStep
                    // For example, start 10, end 1, step -4: remainders 2 and 1 give diff 1, so
                    // last is 2.
                    last += if (diff < 0) diff + negStep else diff
                }
            }
            return last
        }
    }

}
