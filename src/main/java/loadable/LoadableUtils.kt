/*
 * Mixed helpers around one instance-level value source. They cover a bit shift of a 16-byte block,
 * reflective class lookup that logs and returns null, and wrappers over Compose saveable state.
 * They also provide index and range checks, peeling of nested ActionWrapper layers through
 * StateMapper, and a decay-animation offset. The instance picks its source by variant, which the
 * no-argument constructor sets to 1, and it can request a calendar sync; the companion helpers are
 * stateless and independent of each other.
 */
package loadable

import android.content.ContentResolver
import android.os.Bundle
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import com.google.android.gms.internal.measurement.H5_2
import com.google.android.gms.internal.measurement.K5_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import kotlin.experimental.or
import kotlin.experimental.xor
import com.weltera.komposable.architecture.Mutable as Store2
import app.measurement.internal.I_2

class LoadableUtils(val variant: Int) : I_2 {

    constructor() : this(1) {
        z1.b_2<Any?>()
        z1.c_2<Any?>(0)
    }

    /**
     * Only variant 9 reads from r4_2; every other variant, including the default 1, reads from
     * H5_2.
     */
    override fun a(): Any? {
        return when (variant) {
            9 -> (r4_2.A.get() as v4_2).l()
            else -> (H5_2.A.get() as K5_2).b()
        }
    }

    /**
     * Asks the platform to sync the "com.android.calendar" authority with a boolean "force" extra;
     * the request returns before any sync runs.
     */
    fun requestCalendarSync() {
        val bundle = Bundle()
        bundle.putBoolean("force", true)
        ContentResolver.requestSync(null, "com.android.calendar", bundle)
    }

    companion object {
        /**
         * Shifts the block left by one bit as one big-endian number. Each byte loses its top bit
         * and is refilled from the next byte's top bit, and the bit leaving byte 0 decides whether
         * byte 15 is xored with 0x87. Example: value[0]=0x80 gives toInt() -128, shr 7 gives -1,
         * and masking with 0x87 gives 0x87; a clear top bit gives 0 and no change. Any length
         * other than 16 throws IllegalArgumentException.
         */
        fun shiftLeftBlock(value: ByteArray): ByteArray {
            require(value.size == 16) { "value must be a block." }

            return ByteArray(16).apply {
                for (i in 0..15) {
                    var b = (value[i].toInt() shl 1).toByte()
                    this[i] = b
                    if ((i < 15)) {
                        // shr 7 on the sign-extended byte yields -1 or 0, and masking with 1 turns
                        // that into the carry bit; byte 15 has no next byte, so it gets no carry
                        // here.
                        b = this[i] or (value[i + 1].toInt() shr 7 and 1).toByte()
                        this[i] = b
                    }
                }
                this[15] =
                    (this[15] xor (value[0].toInt() shr 7 and 0x87).toByte())
            }
        }

        /**
         * True when the class loads; logging uses the options' logger when options is given.
         */
        fun isClassAvailable(className: String, options: SentryOptions?) =
            loadClassOrNull(className, options?.logger) != null

        /**
         * Class.forName also initializes the class, so a failing static initializer lands in the
         * Throwable branch. A missing class logs at DEBUG, while link and init failures log at
         * ERROR. Every failure returns null, with no log when logger is null.
         */
        fun loadClassOrNull(className: String, logger: ILogger?): Class<*>? {
            return try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                logger?.log(SentryLevel.DEBUG, "Class not available:$className", e)
                null
            } catch (e: UnsatisfiedLinkError) {
                logger?.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) $className", e)
                null
            } catch (e: Throwable) {
                logger?.log(SentryLevel.ERROR, "Failed to initialize $className", e)
                null
            }
        }

        /**
         * Reads the store's current state by invoking stateSource and returns whatever block makes
         * of it.
         */
        fun invokeWith(store: Store2<*>, block: (Any?) -> Any?): Any? {
            return block.invoke(store.stateSource.invoke())
        }

        /**
         * Restores a MutableState after recreation: saver converts the held value, and a new state
         * is built around the restored value; when inputs change, init runs again.
         */
        @Composable
        fun rememberSaveableState(
            vararg inputs: Any?,
            saver: Saver<Any?, out Any>,
            init: () -> MutableState<Any?>
        ): MutableState<Any?> {
            return rememberSaveable(
                *inputs,
                stateSaver = saver,
                init = init
            )
        }

        /**
         * The default autoSaver handles only values a Bundle can store; a null key lets Compose
         * derive one from the call's position in the composition.
         */
        @Composable
        fun rememberSaveableValue(
            vararg inputs: Any?,
            saver: Saver<Any, out Any> = autoSaver(),
            key: String? = null,
            init: () -> Any
        ): Any {
            return rememberSaveable(
                *inputs,
                saver = saver,
                key = key,
                init = init
            )
        }

        /**
         * Valid element indices run from 0 to size - 1; checkPositionIndex also accepts size
         * itself as an insertion point, so with size 3 index 3 fails here but passes there.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order, so from -1 to -5 raises IndexOutOfBoundsException,
         * while from 5 to 2 with size 10 raises IllegalArgumentException; an empty range such as 3
         * to 3 passes.
         */
        fun checkRangeBounds(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $startIndex, toIndex: $endIndex, size: $size")
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException("fromIndex: $startIndex > toIndex: $endIndex")
            }
        }

        /**
         * Yields action, then each unwrapped layer while the current element is an ActionWrapper;
         * StateMapper(0) returns null for anything else, which ends the sequence, so the last
         * element is the first non-wrapper.
         */
        fun toWrappedAction(action: Any): Sequence<Any> {
            return generateSequence({ action }, StateMapper(0))
        }

        /**
         * The decay starts at 0, so the result is the distance covered for initialVelocity, an
         * offset from the start rather than an absolute target.
         */
        fun decayTargetValue(spec: DecayAnimationSpec<Float>, initialVelocity: Float): Float {
            return spec.vectorize(Float.VectorConverter)
                .getTargetValue(AnimationVector1D(0f), AnimationVector1D(initialVelocity)).value
        }
    }

}
