/*
 * Supplies a value chosen by kind, plus static helpers. get() reads from r4_2.A when kind is 3 and
 * from i5_2.A for any other kind. The companion packs two floats into one Long, tests for 1 or 2,
 * forwards callbacks to an EffectRegistry, and completes a continuation from a DispatchTask,
 * optionally resuming its delegate inside the call's thread context.
 */
package app.support

import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2

import dispatch.DispatchedCall
import dispatch.ThreadContexts

import effects.EffectRegistry

import flags.FlagSource

import java.lang.Float.floatToRawIntBits

import kotlin.coroutines.Continuation

import tasks.Completions
import tasks.DispatchTask

import units.PointValue
import units.SizeValue

class EffectRunner(@JvmField val kind: Int) : FlagSource {

    override fun get(): Any = when (kind) {
        3 -> (r4_2.A.get() as v4_2).y().toInt()
        else -> (i5_2.A.get() as l5_2).b()
    }

    companion object {
        @JvmStatic
        fun packFloatPairA(hi: Float, lo: Float): Long {
            val hiBits = floatToRawIntBits(hi).toLong() shl 32
            // The mask is needed because toLong sign-extends: lo = -1.0f has raw bits 0xBF800000,
            // which widens to 0xFFFFFFFFBF800000 and would wipe out hi in the or; masked, it stays
            // 0x00000000BF800000.
            val loBits = floatToRawIntBits(lo).toLong() and 0x0000_0000_ffff_ffffL
            val packed = hiBits or loBits
            SizeValue.stable
            return packed
        }

        @JvmStatic
        fun packFloatPairB(hi: Float, lo: Float): Long {
            // Same packing as packFloatPairA; the two differ only in which stable field they read.
            val hiBits = floatToRawIntBits(hi).toLong() shl 32
            val loBits = floatToRawIntBits(lo).toLong() and 0x0000_0000_ffff_ffffL
            val packed = hiBits or loBits
            PointValue.stable
            return packed
        }

        @JvmStatic
        fun isSmallEnumValue(value: Int): Boolean {
            return value == 1 || value == 2
        }

        @JvmStatic
        fun EffectRegistry.runWith(callback: (Any?) -> Unit) {
            register(callback)
        }

        @JvmStatic
        fun resumeWithResult(result: DispatchTask, cont: Continuation<Any?>, directInvoke: Boolean) {
            // The state is taken once, and that same value goes to both exceptionalResult and
            // successfulResult.
            val value = result.takeState()
            val exception = result.exceptionalResult(value)
            val completed: Result<Any?> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(result.successfulResult(value))
            }
            when {
                // Without directInvoke the continuation is resumed as given, with no
                // thread-context handling.
                !directInvoke -> cont.resumeWith(completed)
                else -> {
                    val c = cont as DispatchedCall
                    val delegate = c.delegate
                    val context = delegate.context
                    val undispatched = ThreadContexts.update(context, c.countOrElement)
                    val undispatchedCompletion = when (undispatched !== ThreadContexts.noElements) {
                        true -> Completions.updateUndispatched(delegate, context, undispatched)
                        else -> null
                    }
                    try {
                        delegate.resumeWith(completed)
                    } finally {
                        // Sits in finally, so the context is restored even if delegate.resumeWith
                        // throws. It is skipped only when a completion exists and
                        // clearThreadContext returns false.
                        when (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                            true -> ThreadContexts.restore(context, undispatched)
                            false -> {}
                        }
                    }
                }
            }
        }
    }
}
