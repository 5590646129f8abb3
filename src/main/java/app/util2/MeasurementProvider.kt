/*
 * Supplies a value from one of two sources chosen by kind. The companion holds static helpers for
 * packed geometry, a 4x4 matrix entry, hash mixing and starting a coroutine, and hashOf is what
 * CacheUtils.findHashEntry uses to spread keys.
 */
package app.util2

import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.s5_2
import com.google.android.gms.internal.measurement.u5_2
import com.google.android.gms.internal.measurement.z5_2

import core.ResultUtils
import core.UnitValue

import dispatch.DispatchUtils

import functions.SuspendBlock

import geometry.Bounds
import geometry.PackedOffset
import geometry.PackedSize

import app.coroutine.CoroutineIntrinsics

import jobs.Continuation

import app.measurement.internal.ValueSupplier

class MeasurementProvider(val kind: Int) : ValueSupplier {
    override  fun get2(): Any? {
        // Kind 3 reads through u5_2.A and every other kind through A5_2.A; a held object of
        // another type makes the cast throw.
        return when (kind) {
            3 -> (u5_2.A.get() as s5_2).e()
            else -> (A5_2.A.get() as z5_2).f()
        }
    }

    companion object {
        /**
         * Right and bottom are offset plus size: offset (10, 20) and size (30, 40) give Bounds(10,
         * 20, 40, 60).
         */
        fun createRectFromOffsets(offset: Long, size: Long): Bounds {
            val left = PackedOffset.x(offset)
            val top = PackedOffset.y(offset)
            val x = PackedOffset.x(offset)
            val width = PackedSize.width(size)
            val y = PackedOffset.y(offset)
            val height = PackedSize.height(size)
            return Bounds(left, top, x + width, y + height)
        }

        /**
         * Treats both arrays as row-major 4x4 matrices and returns one row-column dot product: row
         * 1, column 2 pairs array1[4..7] with array2[2], [6], [10] and [14].
         */
        fun dotRowColumn(row: Int, column: Int, array1: FloatArray, array2: FloatArray): Float {
            val index1 = row * 4
            val index2 = column
            val index3 = column + 4
            val index4 = column + 8
            val index5 = column + 12

            val result = array1[index1] * array2[index2] +
                    array1[index1 + 1] * array2[index3] +
                    array1[index1 + 2] * array2[index4] +
                    array1[index1 + 3] * array2[index5]

            return result
        }

        /**
         * Multiplies, rotates left 15 bits and multiplies again, keeping the low 32 bits. Since 0
         * maps to 0, null keys and keys hashing to 0 share a result.
         */
        fun mixHash(a: Int): Int {
            val murmurConst = 461845907L
            val initialSeed = -862048943L
            val initialHash = a * initialSeed
            val rotatedBits = Integer.rotateLeft(initialHash.toInt(), 15)
            val hashResult = rotatedBits * murmurConst
            return hashResult.toInt()
        }

        fun hashOf(a: Any?): Int {
            val hash = a?.hashCode() ?: 0
            return mixHash(hash)
        }

        fun runSuspendCancellable(block: SuspendBlock, parent: Continuation, root: Continuation) {
            try {
                DispatchUtils.resumeCancellable(CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(root, block, parent)), UnitValue.INSTANCE, null)
            } catch (cause: Throwable) {
                root.resumeWith(ResultUtils.failure(cause))
                throw cause
            }
        }
    }
}
