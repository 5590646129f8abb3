/*
 * Gathers unrelated helpers: two composable helpers that register restart blocks, a descriptor
 * hash, widget-receiver setters, two-pass type-parameter substitution, a serialization deep copy
 * and a parallel-array lookup.
 */
package app.timer

import com.weltera.komposable.scope.DispatcherProvider
import app.messaging.AnalyticsClient
import app.sync.api.UsageHistoryStorage
import callbacks.IndexedCallback
import dialog.DialogContentBlock
import dialog.DismissibleDialogBlock
import widgets.state.TrackedGlanceAppWidgetReceiver
import Y0.g0_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.ArrayList
import java.util.HashMap

object TimerUtils {
    /**
     * Remembers a TimerEffect for the resolved period and action, runs it keyed on a copy of keys,
     * and registers a replay block.
     */
    fun keyedTimerEffect(
        keys: Array<Any?>,
        delayMillis: Long,
        action: (Any) -> Any,
        composer: G0.k_2,
        changed: Int,
        defaultFlags: Int,
    ) {
        val restartComposer = composer.q(-95593095)
        // Bit 2 of defaultFlags means delayMillis was left at its default.
        val period = if ((defaultFlags and 2) != 0) 1000L else delayMillis
        // Copying means later writes to the caller's array cannot change the keys the effect was
        // given.
        val effectKeys = keys.copyOf()
        restartComposer.e(-1794766022)
        // Both checks run so that the composer records both values.
        val invalid = (((changed and 0x70) xor 0x30) > 32 && restartComposer.j(period) || (changed and 0x30) == 32) or
            (((changed and 0x380) xor 0x180) > 256 && restartComposer.J(action) || (changed and 0x180) == 256)
        var remembered = restartComposer.f()
        // Example: changed 0x20 makes the period test true via (0x20 and 0x30) == 32 without
        // calling j; changed 0 gives 48 > 32, so j(period) decides.
        if (invalid || remembered === G0.k_2.a_2.a) {
            remembered = TimerEffect(period, action)
            restartComposer.C(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val timerEffect = remembered as (G0.M_2) -> G0.L_2
        restartComposer.W(false)
        G0.O_2.c(effectKeys, timerEffect, restartComposer)
        val scope = restartComposer.a0()
        if (scope != null) {
            // The replay gets the original changed and the already resolved period.
            scope.d = KeyedTimerEffectBlock(keys, period, action, changed, defaultFlags)
        }
    }

    /**
     * Emits N1.j_2.a with a remembered dismiss callback and a content block unless every argument
     * reads unchanged and t() is true.
     */
    fun DismissibleDialog(
        onDismissRequest: () -> Unit,
        confirmButton: O0.a_2,
        cancelButton: O0.a_2,
        content: O0.a_2,
        composer: G0.k_2,
        changed: Int,
    ) {
        val restartComposer = composer.q(1207000917)
        var dirty = changed
        // Each argument's bits are set only when its slot in changed is zero: 4 or 2, 32 or 16,
        // 256 or 128, 2048 or 1024, the higher value when l returns true.
        if ((changed and 0xe) == 0) {
            dirty = (if (restartComposer.l(onDismissRequest)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (restartComposer.l(confirmButton)) 32 else 16
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or if (restartComposer.l(cancelButton)) 256 else 128
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (restartComposer.l(content)) 2048 else 1024
        }
        // Under mask 0x16db, 1170 means 2, 16, 128 and 1024 with bits 0, 3, 6, 9 and 12 clear; if
        // only onDismissRequest reads true, dirty 1172 masks to 1168 and the dialog is emitted.
        if ((dirty and 0x16db) == 1170 && restartComposer.t()) {
            restartComposer.w()
        } else {
            restartComposer.e(-2061611205)
            var remembered = restartComposer.f()
            // Only onDismissRequest's bits or the sentinel rebuild the callback.
            if ((dirty and 0xe) == 4 || remembered === G0.k_2.a_2.a) {
                remembered = IndexedCallback(onDismissRequest, 4)
                restartComposer.C(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val dismissLambda = remembered as () -> Unit
            restartComposer.W(false)
            N1.j_2.a(
                dismissLambda,
                N1.D_2(23),
                O0.c_2.b(restartComposer, 461715358, DialogContentBlock(content, cancelButton, confirmButton)),
                restartComposer,
                432,
                0,
            )
        }
        // Reached on both branches; the block stores changed, not dirty.
        val scope = restartComposer.a0()
        if (scope != null) {
            scope.d = DismissibleDialogBlock(onDismissRequest, confirmButton, cancelButton, content, changed)
        }
    }

    /**
     * Folds the hashes with multiplier 31, null h() or g() counting as 0; with no elements both
     * pass hashes stay 1.
     */
    fun typeParamsHashCode(descriptor: Ii.e_2, typeParams: Array<Ii.e_2>): Int {
        val result = descriptor.h().hashCode() * 31 + typeParams.contentHashCode()
        var namesHash = 1
        for (element in Ii.i_2(descriptor)) {
            namesHash = namesHash * 31 + (element.h()?.hashCode() ?: 0)
        }
        var kindsHash = 1
        for (element in Ii.i_2(descriptor)) {
            kindsHash = kindsHash * 31 + (element.g()?.hashCode() ?: 0)
        }
        return (result * 31 + namesHash) * 31 + kindsHash
    }

    /**
     * Plain write with no check; the next two setters do the same.
     */
    fun setSource(
        receiver: TrackedGlanceAppWidgetReceiver,
        target: AnalyticsClient,
    ) {
        receiver.analyticsService = target
    }

    fun setOwner(
        receiver: TrackedGlanceAppWidgetReceiver,
        delimiter: DispatcherProvider,
    ) {
        receiver.dispatcherProvider = delimiter
    }

    fun setReturnType(
        receiver: TrackedGlanceAppWidgetReceiver,
        returnType: UsageHistoryStorage,
    ) {
        receiver.usageHistoryStorage = returnType
    }

    /**
     * A null result becomes AssertionError, after result may already hold the new descriptors.
     */
    fun substituteOrThrow(
        source: List<qh.a0_2>,
        originalSubstitution: gi.l0_2,
        newContainingDeclaration: qh.k_2,
        result: ArrayList<qh.a0_2>,
    ): gi.p0_2 {
        return TimerUtils.substituteTypeParameters(
            source,
            originalSubstitution,
            newContainingDeclaration,
            result,
            null,
        ) ?: throw AssertionError("Substitution failed")
    }

    /**
     * The first pass makes an indexed copy per source entry and maps its m() to it; the second
     * attaches each substituted upper bound to its copy and marks it initialized.
     */
    fun substituteTypeParameters(
        source: List<qh.a0_2>,
        originalSubstitution: gi.l0_2,
        newContainingDeclaration: qh.k_2,
        result: ArrayList<qh.a0_2>,
        wasSubstituted: BooleanArray?,
    ): gi.p0_2? {
        val substitutionContext = HashMap<Any?, Any?>()
        val mapping = HashMap<qh.a0_2, th.P_2>()
        var i = 0
        for (descriptor in source) {
            val subst = th.P_2.U0(
                newContainingDeclaration,
                descriptor.annotations,
                descriptor.I(),
                descriptor.P(),
                descriptor.name,
                i,
                descriptor.l0(),
            )
            substitutionContext[descriptor.m()] = gi.k0_2(subst.u())
            mapping[descriptor] = subst
            result.add(subst)
            i++
        }
        gi.f0_2.b
        // Both maps are complete here, so every bound sees all new parameters; only
        // typeSubstitutor is returned.
        val substitutor = gi.e0_2(substitutionContext, false)
        val typeSubstitutor = gi.p0_2.f(originalSubstitution, substitutor)
        val originalSubstitutor = gi.p0_2.f(gi.m0_2(originalSubstitution), substitutor)
        for (descriptor2 in source) {
            // An entry listed twice maps to its later copy, and its second visit throws as already
            // initialized.
            val subst = mapping[descriptor2]!!
            for (upper in descriptor2.upperBounds) {
                val originalDef = upper.E0().r()
                val substitution = if (originalDef is qh.a0_2 && De.j_2.m(originalDef, null, 6)) {
                    typeSubstitutor
                } else {
                    originalSubstitutor
                }
                // Null here leaves result holding every new descriptor and earlier copies already
                // marked.
                val substitute = substitution.k(upper, gi.u0_2.OUT_VARIANCE)
                    ?: return null
                // Set on the first bound returned as a different object, never cleared here.
                if (substitute !== upper) {
                    if (wasSubstituted != null) {
                        wasSubstituted[0] = true
                    }
                }
                if (subst.L) {
                    throw IllegalStateException(
                        "Type parameter descriptor is already initialized: ${subst.W0()}",
                    )
                }
                if (g0_2.j(substitute)) continue
                subst.K.add(substitute)
            }
            if (subst.L) {
                throw IllegalStateException(
                    "Type parameter descriptor is already initialized: ${subst.W0()}",
                )
            }
            // Set after all bounds, so a repeated visit fails the checks above.
            subst.L = true
        }
        return typeSubstitutor
    }

    /**
     * Serializes value into memory and reads it back; null input, IOException (including
     * NotSerializableException) and ClassNotFoundException all give null.
     */
    fun deepCopy(value: Any?): Any? {
        if (value == null) return null
        var oos: ObjectOutputStream? = null
        var bis: ObjectInputStream? = null
        return try {
            try {
                val bos = ByteArrayOutputStream()
                oos = ObjectOutputStream(bos)
                oos.writeObject(value)
                oos.flush()
                bis = ObjectInputStream(ByteArrayInputStream(bos.toByteArray()))
                bis.readObject()
            } finally {
                oos?.close()
                bis?.close()
            }
        } catch (ex: IOException) {
            null
        } catch (ex: ClassNotFoundException) {
            null
        }
    }

    /**
     * The first equal key wins among the first min(sizes) pairs; a null s never matches. With keys
     * a, b, a and values 1, 2: a gives 1, and the third key is ignored.
     */
    fun findMappedValue(
        s: String?,
        keys: Array<String>,
        values: Array<String>,
    ): String? {
        val size = minOf(keys.size, values.size)
        for (i in 0 until size) {
            if (s == keys[i]) {
                return values[i]
            }
        }
        return null
    }

    fun drawOverlay(target: Z7.l, x: Float, y: Float) {
        throw NullPointerException()
    }
}
