/*
 * Instances act as a ValueSupplier whose variant picks the source read on each get. The companion
 * groups unrelated static helpers: a comma-separated run of ? marks, class and null checks, an
 * enum entry list, a one-element effect list for starting a sync, and two ways to start a raw
 * suspend block. Both coroutine helpers choose a wrapper by whether the completion's context is
 * EmptyCoroutineContext.
 */
package app.coroutine

import app.measurement.internal.ValueSupplier
import com.google.android.gms.internal.measurement.DefaultValueSource
import com.google.android.gms.internal.measurement.SupplierHolder
import com.google.android.gms.internal.measurement.ValueSource
import continuations.CreatableContinuation
import continuations.InterceptableContinuation
import coroutinewrappers.ContinuationWithContext
import coroutinewrappers.CreateCoroutineWithContext
import coroutinewrappers.RestrictedContinuation
import coroutinewrappers.RestrictedSuspendLambda
import domain.SyncReason
import enumentries.EnumEntryList
import listutil.ListBuilder
import app.effects2.StartSyncEffect
import app.effects2.SyncController
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class CoroutineIntrinsics(val variant: Int) :
    ValueSupplier {
    override fun get(): Any? {
        when (this.variant) {
            // Variant 8 reads the source held in SupplierHolder, and any other value falls through
            // to DefaultValueSource.
            8 -> return (SupplierHolder.supplier.get() as ValueSource)
                .read()
        }
        return DefaultValueSource.read()
    }

    companion object {
        @JvmField
        var sharedHelper: SharedHelper? =
            null

        @JvmStatic
        fun appendPlaceholders(length: Int, builder: StringBuilder) {
            // Emits length marks with commas only between them, so 3 gives ?,?,? and a length of 0
            // or less appends nothing.
            for (i in 0..<length) {
                builder.append("?")
                if (i < length - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun isSameClass(a: Any, b: Any): Boolean {
            // Compares runtime classes exactly, so an instance of a subclass and an instance of
            // its parent do not match.
            return a.javaClass == b.javaClass
        }

        @JvmStatic
        fun checkNotNull(paramName: String?, param: Any?) {
            if (param == null) throw NullPointerException(paramName)
        }

        @JvmStatic
        fun createCoroutine(
            completion: Continuation<Any?>,
            block: suspend Any?.() -> Any?, value: Any?
        ): Continuation<*> {
            // A block that implements CreatableContinuation builds its own continuation from the
            // value and the completion. Any other block is wrapped, and the wrapper depends on
            // whether the completion's context is EmptyCoroutineContext.
            return if (block is CreatableContinuation) {
                (block as CreatableContinuation)
                    .create(value, completion)
            } else {
                val context: CoroutineContext =
                    completion.context
                if (context === EmptyCoroutineContext) {
                    RestrictedSuspendLambda(
                        completion, block, value
                    )
                } else {
                    CreateCoroutineWithContext(
                        completion, context, block, value
                    )
                }
            }
        }

        @JvmStatic
        fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntryList<E> {
            return EnumEntryList(entries)
        }

        @JvmStatic
        fun interceptContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
            return if (continuation is InterceptableContinuation) {
                // A null intercepted result falls back to the original continuation, so the caller
                // always gets a non-null one.
                continuation.intercepted() ?: continuation
            } else continuation
        }

        @JvmStatic
        fun getSyncReasonList(
            controller: SyncController,
            syncReason: SyncReason
        ): List<Any?> {
            return ListBuilder.of(
                StartSyncEffect(
                    controller,
                    syncReason
                )
            )
        }

        @JvmStatic
        fun invokeUndispatched(
            completion: Continuation<Any?>,
            block: suspend Any?.() -> Any?, value: Any?
        ): Any? {
            var undispatchedCompletion: Continuation<Any?>
            val context: CoroutineContext =
                completion.context
            undispatchedCompletion =
                if (context === EmptyCoroutineContext) {
                    // Wraps the completion the same way as createCoroutine, then calls the block
                    // directly on the current thread with no dispatch.
                    RestrictedContinuation(completion)
                } else {
                    ContinuationWithContext(
                        completion, context
                    )
                }
            @Suppress("UNCHECKED_CAST")
            return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(value, undispatchedCompletion)
        }
    }
}
