/*
 * Groups unrelated behaviour under one class whose kind field picks a branch: reading a value from
 * one of two suppliers, building a fixed start command, logging a failed settings fetch, and a
 * fixed name for kind 8. The companion holds standalone helpers that pack two floats into a long,
 * invert a 4x4 float matrix, unwrap a D_2 to one of two L_2 bounds, and add a graphics layer only
 * for a nonzero value. The helpers share no state, so they can be called in any order.
 */
package app.render.core

import We.d2_2
import android.util.Log
import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.D4_2
import com.google.android.gms.internal.measurement.z5_2
import gi.D_2
import gi.L_2
import gi.t0_2
import gi.v_2
import app.measurement.internal.I_2
import xi.v0_2
import xi.y0_2

/**
 * Kind is set once at construction and read only by a() and toString(); any value other than 6 or
 * 8 takes the default branch of each.
 */
class MultiSourceHelper(@JvmField val kind: Int) : z7.a_2, p6.k_2, I_2, v0_2 {

    override fun a(): Any? {
        return when (kind) {
            // Kind 6 reads from D4_2.A and every other kind reads from A5_2.A; each cast throws
            // ClassCastException if the supplier holds some other type.
            6 -> (D4_2.A.get() as C4_2).d()
            else -> (A5_2.A.get() as z5_2).g()
        }
    }

    override fun b(state: y0_2): xi.g_2 {
        // The state argument is ignored, and each call builds a new d2_2 from 1 and START.
        val command = xi.t0_2.START
        return d2_2(1, command)
    }

    override fun c(task: z7.g_2): Any? {
        // A failed task is only logged, with h() passed as the throwable; the result is null in
        // both cases, so callers never get a settings value from this method.
        if (!task.m()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.h())
        }

        return null
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 8 has fixed text; other kinds fall back to the default Object string.
            8 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

    companion object {
        /** Packs the raw bits of both floats into one long, the first in the high half. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = java.lang.Float.floatToRawIntBits(first).toLong()
            // The mask is needed because toLong sign-extends: second = -1f has bits 0xBF800000,
            // which widen to 0xFFFFFFFFBF800000 and would overwrite the high half. Masked, and
            // with first = 1f shifted to 0x3F80000000000000, the result is 0x3F800000BF800000.
            val packed = (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
            X0.a_2.b
            return packed
        }

        /** Inverts the 4x4 matrix into [inverted]; returns false when it has no inverse. */
        @JvmStatic
        fun invertMatrix(matrix: FloatArray, inverted: FloatArray): Boolean {
            val m00 = matrix[0]
            val m01 = matrix[1]
            val m02 = matrix[2]
            val m03 = matrix[3]
            val m10 = matrix[4]
            val m11 = matrix[5]
            val m12 = matrix[6]
            val m13 = matrix[7]
            val m20 = matrix[8]
            val m21 = matrix[9]
            val m22 = matrix[10]
            val m23 = matrix[11]
            val m30 = matrix[12]
            val m31 = matrix[13]
            val m32 = matrix[14]
            val m33 = matrix[15]
            // b00..b05 are the 2x2 determinants of the top two rows and b06..b11 those of the
            // bottom two; every cofactor below is built from them.
            val b00 = m00 * m11 - m01 * m10
            val b01 = m00 * m12 - m02 * m10
            val b02 = m00 * m13 - m03 * m10
            val b03 = m01 * m12 - m02 * m11
            val b04 = m01 * m13 - m03 * m11
            val b05 = m02 * m13 - m03 * m12
            val b06 = m20 * m31 - m21 * m30
            val b07 = m20 * m32 - m22 * m30
            val b08 = m20 * m33 - m23 * m30
            val b09 = m21 * m32 - m22 * m31
            val b10 = m21 * m33 - m23 * m31
            val b11 = m22 * m33 - m23 * m32
            // The determinant expands as b00*b11 - b01*b10 + b02*b09 + b03*b08 - b04*b07 +
            // b05*b06.
            val det = b05 * b06 + (b03 * b08 + (b02 * b09 + (b00 * b11 - b01 * b10)) - b04 * b07)
            // Only an exact zero is rejected, and inverted is then left untouched; a nearly
            // singular matrix still returns true with very large entries.
            if (det == 0f) {
                return false
            }
            val invDet = 1f / det
            // Every input entry is already copied into locals, so matrix and inverted may be the
            // same array. Because the inverse of a transpose is the transpose of the inverse, the
            // result holds for both row-major and column-major layouts.
            inverted[0] = (m13 * b09 + (m11 * b11 - m12 * b10)) * invDet
            inverted[1] = (m02 * b10 + -m01 * b11 - m03 * b09) * invDet
            inverted[2] = (m33 * b03 + (m31 * b05 - m32 * b04)) * invDet
            inverted[3] = (m22 * b04 + -m21 * b05 - m23 * b03) * invDet
            val negM10 = -m10
            inverted[4] = (m12 * b08 + negM10 * b11 - m13 * b07) * invDet
            inverted[5] = (m03 * b07 + (b11 * m00 - m02 * b08)) * invDet
            val negM30 = -m30
            inverted[6] = (m32 * b02 + negM30 * b05 - m33 * b01) * invDet
            inverted[7] = (m23 * b01 + (b05 * m20 - m22 * b02)) * invDet
            inverted[8] = (m13 * b06 + (m10 * b10 - m11 * b08)) * invDet
            inverted[9] = (b08 * m01 + -m00 * b10 - m03 * b06) * invDet
            inverted[10] = (m33 * b00 + (m30 * b04 - m31 * b02)) * invDet
            inverted[11] = (b02 * m21 + -m20 * b04 - m23 * b00) * invDet
            inverted[12] = (m11 * b07 + negM10 * b09 - m12 * b06) * invDet
            inverted[13] = (m02 * b06 + (m00 * b09 - m01 * b07)) * invDet
            inverted[14] = (m31 * b01 + negM30 * b03 - m32 * b00) * invDet
            inverted[15] = (m22 * b00 + (m20 * b03 - m21 * b01)) * invDet
            return true
        }

        @JvmStatic
        fun D_2.isBounded(): Boolean = Q0() is v_2

        @JvmStatic
        fun D_2.firstBoundOrSelf(): L_2 {
            val unwrapped: t0_2 = Q0()
            // A v_2 yields its A bound and a plain L_2 is returned as is; any other subtype
            // throws.
            return when (unwrapped) {
                is v_2 -> unwrapped.A
                is L_2 -> unwrapped
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /** Adds a graphics layer carrying [value], or returns [modifier] unchanged when it is zero. */
        @JvmStatic
        fun withGraphicsLayer(modifier: androidx.compose.ui.e_2, value: Float): androidx.compose.ui.e_2 {
            // Because -0f == 0f, negative zero also returns the modifier unchanged, while NaN is
            // not equal to zero and adds a layer.
            return if (value != 0f) {
                androidx.compose.ui.graphics.a_2.b(modifier, 0f, 0f, 0f, 0f, value, null, false, 130815)
            } else {
                modifier
            }
        }

        @JvmStatic
        fun D_2.secondBoundOrSelf(): L_2 {
            val unwrapped: t0_2 = Q0()
            // Same unwrapping as firstBoundOrSelf, but a v_2 yields its B bound.
            return when (unwrapped) {
                is v_2 -> unwrapped.B
                is L_2 -> unwrapped
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
