/*
 * Supplies a value from one of two sources chosen by kind. Unrelated static helpers cover files, a
 * lazily built single-thread executor, an undispatched coroutine runner, angle math, byte escaping
 * and list checks. Among the helpers, the executor field is the only shared state, and getExecutor
 * fills it on first call.
 */
package app.util2

import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.s5_2
import com.google.android.gms.internal.measurement.u5_2
import com.google.android.gms.internal.measurement.z5_2
import com.google.protobuf.ByteString

import coroutines.SuspendMarker

import dispatch.ScopeJob

import dispatcher.DefaultDispatcherLogger
import dispatcher.DispatcherLogger

import fallback.FallbackDispatcherLogger

import functions.SuspendBlock

import geometry.PackedOffset
import geometry.PackedRadius
import geometry.RoundedBounds

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import jobs.FailedResult
import jobs.JobStates

import provider.ValueProvider

import app.measurement.internal.ValueSupplier

import threads.WorkerThreadFactory

class TimeMath(val kind: Int) : ValueProvider, ValueSupplier {
    override fun get2(): Any {
        // Kind 8 reads c() through u5_2.A and narrows it to Int; every other kind reads b()
        // through A5_2.A.
        return when (kind) {
            8 -> (u5_2.A.get() as s5_2).c().toInt()
            else -> (A5_2.A.get() as z5_2).b()
        }
    }

    companion object {
        @Throws(IOException::class)
        fun readFileText(a: File?): String? {
            if (a == null || !a.exists() || !a.isFile || !a.canRead()) {
                return null
            } else {
                val builder = StringBuilder()
                BufferedReader(FileReader(a)).use { bufferedReader ->
                    var line = bufferedReader.readLine()
                    if (line != null) {
                        builder.append(line)
                    }
                    // Lines are joined with \n and no trailing newline, so "a\r\nb\n" reads as
                    // "a\nb" and an empty file as an empty string.
                    while (true) {
                        line = bufferedReader.readLine()
                        if (line == null) {
                            break
                        }
                        builder.append("\n")
                        builder.append(line)
                    }
                }
                return builder.toString()
            }
        }

        fun createDispatcherLogger(): DispatcherLogger {
            // Returns a DefaultDispatcherLogger only while DefaultDispatcherLogger.instance is
            // null, and a FallbackDispatcherLogger otherwise.
            return if (DefaultDispatcherLogger.instance == null) DefaultDispatcherLogger() else FallbackDispatcherLogger()
        }

        @JvmField
        var executor: ThreadPoolExecutor? = null

        /**
         * Creates the pool on first call with one thread and an unbounded queue. Core timeout is
         * enabled, so the thread exits after 10 idle seconds and is recreated on demand.
         */
        fun getExecutor(): ThreadPoolExecutor? {
            if (executor == null) {
                executor = ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, LinkedBlockingQueue(), WorkerThreadFactory())
                executor?.allowCoreThreadTimeOut(true)
            }
            return executor
        }

        fun angleBetween(p1: Long, p2: Long): Float {
            val x1 = PackedOffset.x(p1)
            val y1 = PackedOffset.y(p1)
            val x2 = PackedOffset.x(p2)
            val y2 = PackedOffset.y(p2)
            // atan2 of p1 minus p2 gives the direction from p2 to p1 in radians within [-π, π]: p1
            // (1, 1) and p2 (0, 0) give π/4.
            return Math.atan2((y1 - y2).toDouble(), (x1 - x2).toDouble()).toFloat()
        }

        // Runs the block undispatched; returns the suspension marker or the unboxed completion state.
        fun <T> runCancellable(coroutine: ScopeJob, receiver: ScopeJob, block: SuspendBlock): T? {
            // A throw from the block becomes a FailedResult, so it flows through completeWith like
            // a normal result.
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (cause: Throwable) {
                FailedResult(cause, false)
            }
            var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
            if (result !== SuspendMarker.COROUTINE_SUSPENDED) {
                val state = coroutine.completeWith(result)
                // alreadyCompleting leaves outcome as the suspension marker. A failed final state
                // rethrows its cause instead of returning.
                if (state !== JobStates.alreadyCompleting) {
                    if (state is FailedResult) {
                        throw state.cause
                    }
                    outcome = JobStates.unboxState(state)
                }
            }

            return outcome as T?
        }

        /**
         * Bounces the index back and forth over the list: for 4 elements the period is 6, so
         * indices 0 to 7 pick 0, 1, 2, 3, 2, 1, 0, 1. A single element is returned directly, since
         * the period would be zero, and empty lists and negative indices throw.
         */
        fun clampedElementAt(index: Int, squad: List<Any?>): Any? {
            val teamMatesCount = squad.size
            require(teamMatesCount > 0) { "The length for clamping must be at positive integer, $teamMatesCount given." }

            val teamMate = if (index < 0) {
                throw IllegalArgumentException("The clamped number a non-negative integer, $index given.")
            } else if (teamMatesCount == 1) {
                0
            } else {
                val maxIndex = (teamMatesCount * 2) - 2
                val conditionalIndex = index % maxIndex
                if (conditionalIndex >= teamMatesCount) maxIndex - conditionalIndex else conditionalIndex
            }
            return squad[teamMate]
        }

        fun normalizeAngle(angle: Double): Double {
            var normalizedAngle = angle
            // Adds 2π until the angle is non-negative and leaves larger angles alone: -7 becomes
            // 5.566, while 8 stays 8.
            while (normalizedAngle < 0.0) {
                normalizedAngle += 6.283185307179586
            }
            return normalizedAngle
        }

        /**
         * Produces the same escapes as CacheUtils.escapeBytes, for com.google.protobuf.ByteString,
         * with b as input.d(i). Bytes above 127 are negative here, fail the ' ' to '~' test and
         * come out as octal, such as 0xFF as \377.
         */
        fun escapeBytes(input: ByteString): String {
            val sb = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                val b = input.d(i)
                when (b.toInt()) {
                    '\"'.toInt() -> sb.append("\\\"")
                    '\''.toInt() -> sb.append("\\'")
                    '\\'.toInt() -> sb.append("\\\\")
                    '\u0007'.toInt() -> sb.append("\\a")
                    '\b'.toInt() -> sb.append("\\b")
                    '\u000c'.toInt() -> sb.append("\\f")
                    '\n'.toInt() -> sb.append("\\n")
                    '\r'.toInt() -> sb.append("\\r")
                    '\t'.toInt() -> sb.append("\\t")
                    11 -> sb.append("\\v")
                    else -> {
                        if (b >= ' '.toByte() && b <= '~'.toByte()) {
                            sb.append(b.toInt().toChar())
                        } else {
                            sb.append('\\')
                            sb.append((48 + ((b.toInt() ushr 6) and 3)).toChar())
                            sb.append((48 + ((b.toInt() ushr 3) and 7)).toChar())
                            sb.append((48 + (b.toInt() and 7)).toChar())
                        }
                    }
                }
            }
            return sb.toString()
        }

        /**
         * Reversed indices throw IllegalArgumentException before any bounds check, so 5 and 3 on a
         * two-element list report ordering. Equal indices pass, and so does toIndex equal to size.
         */
        fun checkSubListRange(fromIndex: Int, toIndex: Int, src: List<*>) {
            val size = src.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        /**
         * True only when both components of all four corner radii equal the top-left x radius.
         */
        fun isUniformCorner(square: RoundedBounds): Boolean {
            val radius = PackedRadius.x(square.topLeftRadius)
            return radius == PackedRadius.y(square.topLeftRadius) &&
                    radius == PackedRadius.x(square.topRightRadius) && radius == PackedRadius.y(square.topRightRadius) &&
                    radius == PackedRadius.x(square.bottomRightRadius) && radius == PackedRadius.y(square.bottomRightRadius) &&
                    radius == PackedRadius.x(square.bottomLeftRadius) && radius == PackedRadius.y(square.bottomLeftRadius)
        }

        fun checkIndexInRange(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        /**
         * Null or missing paths count as deleted. A directory whose listing is null returns true
         * without being deleted. The first child that fails stops the walk and returns false,
         * leaving the directory and any later children in place.
         */
        fun deleteRecursively(file: File?): Boolean {
            if (file == null || !file.exists()) return true
            if (file.isFile) return file.delete()
            val listFiles = file.listFiles()
            if (listFiles == null) return true
            for (child in listFiles) {
                if (!deleteRecursively(child)) return false
            }
            return file.delete()
        }

    }
}
