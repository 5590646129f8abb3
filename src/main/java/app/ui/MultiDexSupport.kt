/*
 * Implements e_2 by passing dex installation to r_2.i and dex extraction to g_2.a, and keeps
 * unrelated static helpers in its companion. The companion has three nullable caches shared by
 * every instance, two composable wrappers that forward slots or a value to other composables, an
 * adjustment of one text range for another, and a copy helper for IntPairSetting that tracks
 * whether a value still needs syncing. Neither override keeps state, and each call builds fresh
 * helper objects.
 */
package app.ui

import Dc.DateRangeCalculator
import Dc.IntPairSetting
import Dc.SyncStatus

import F.r_2

import G0.A_2

import O2.i_2

import Y0.CapBitmap
import Y0.DexExtractorFactory
import Y0.LoaderHelper

import a1.Registry

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.android.gms.internal.measurement.W1_2

import i0.s_2

import java.io.File
import java.util.HashSet

import app.calendar.ui.BoxWithConstraintsContent

import kotlin.NoWhenBranchMatchedException

import r8.e_2
import r8.g_2

import v1.C_2

class MultiDexSupport() : e_2 {
    /**
     * The Int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(i: Int) : this()

    companion object {
        // Starts null, and because it lives in the companion there is one slot for all instances.
        var cachedState: CapBitmap? = null

        var cachedLoaderHelper: LoaderHelper? = null

        var cachedRegistry: Registry? = null

        @Composable
        fun ContentSheet(
            modifier: Modifier,
            secondSlot: @Composable () -> Unit,
            thirdSlot: @Composable () -> Unit,
            firstSlot: @Composable () -> Unit,
        ) {
            // The slots are passed on as first, second, third, which differs from the parameter
            // order second, third, first.
            s_2.a(
                modifier = modifier,
                content =
                    {
                        BoxWithConstraintsContent(
                            firstSlot,
                            secondSlot,
                            thirdSlot,
                        )
                    },
            )
        }

        fun getThrowable(source: ProjectEmptyStateContent): Throwable {
            return source.throwable()
        }

        // Adjusts rangeA for the removal of the text covered by rangeB.
        fun intersectRange(
            rangeA: Long,
            rangeB: Long,
        ): Long {
            val startA = C_2.e(rangeA)
            val endA = C_2.d(rangeA)
            val startB = C_2.e(rangeB)
            val endB = C_2.d(rangeB)
            // Overlap test on start and end bounds. Example: A = [2, 8) and B = [5, 10) intersect,
            // neither contains the other and startB > startA, so the result is [2, startB) = [2,
            // 5).
            val intersects = startB < endA && startA < endB
            val newStart: Int
            val newEnd: Int
            if (!intersects) {
                // With no overlap, endA > startB can only mean B lies wholly before A, so both
                // ends shift by C_2.c(rangeB); if B lies after A, A is unchanged.
                if (endA > startB) {
                    newStart = startA - C_2.c(rangeB)
                    newEnd = endA - C_2.c(rangeB)
                } else {
                    newStart = startA
                    newEnd = endA
                }
            } else if (startB <= startA && endA <= endB) {
                newStart = startB
                newEnd = startB
            } else if (startA <= startB && endB <= endA) {
                newStart = startA
                newEnd = endA - C_2.c(rangeB)
            } else {
                if (startA >= endB || startB > startA) {
                    newStart = startA
                    newEnd = startB
                } else {
                    newStart = startB
                    newEnd = endA - C_2.c(rangeB)
                }
            }
            return og.c_2.b(newStart, newEnd)
        }

        // Ordinal 1 keeps the stored synced value and status; the others keep the old value and need a sync.
        fun copyWithStatus(
            receiver: IntPairSetting,
            newValue: Int,
        ): IntPairSetting {
            // An equal value returns the receiver itself, with no new object. Example for ordinals
            // 0 and 2: value 3 and newValue 5 give IntPairSetting(5, 3, SyncNeeded).
            if (receiver.value == newValue) {
                return receiver
            }
            return when (receiver.status.ordinal) {
                0, 2 ->
                    IntPairSetting(
                        newValue,
                        receiver.value,
                        SyncStatus.SyncNeeded,
                    )

                1 ->
                    IntPairSetting(
                        newValue,
                        receiver.syncedValue,
                        receiver.status,
                    )

                else -> throw NoWhenBranchMatchedException()
            }
        }

        fun installSecondaryDexes(
            loader: ClassLoader,
            set: HashSet<*>,
        ) {
            r_2.i(loader, set, W1_2())
        }

        @Composable
        fun ProvideLocalValue(
            value: W2.a_2 = i_2.e_4.current,
            content: @Composable () -> Unit,
        ) {
            A_2.b(i_2.e_4.b(value), content = content)
        }
    }

    override fun d(
        loader: ClassLoader,
        set: HashSet<*>,
    ) {
        // Forwards to installSecondaryDexes, which adds a new W1_2 to the r_2.i call.
        return installSecondaryDexes(loader, set)
    }

    override fun b(
        loader: ClassLoader,
        mainApk: File,
        file: File,
        flag: Boolean,
    ): Boolean {
        // Returns g_2.a's result directly, passing the caller's arguments plus a fresh
        // DexExtractorFactory(0), the literal "path" and a new DateRangeCalculator.
        return g_2.a(
            loader,
            mainApk,
            file,
            flag,
            DexExtractorFactory(0),
            "path",
            DateRangeCalculator(),
        )
    }
}
