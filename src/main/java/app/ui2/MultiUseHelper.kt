/*
 * Groups unrelated helpers: a value supplier switched by kind, plus companion functions that
 * resolve color and elevation defaults, select from a store's state and validate UTF-8 bytes.
 * Validation runs validateUtf8Bytes, then packIncompleteUtf8, then packTwoBytes, so a sequence cut
 * off at the limit is packed into one int instead of counting as malformed. resolveColors keeps
 * fallback colors cached on the current LocalColors value.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.measurement.internal.ValueSupplier
import colors.ColorBlending
import flow.StateFlow
import graphics.ColorStop
import loadable.Executable
import selectors.StateSelectors
import com.weltera.komposable.architecture.Mutable as Store
import tokens.ColorRole
import tokens.SurfaceTokens

class MultiUseHelper(val kind: Int) : ValueSupplier<Any?> {

    override fun get(): Any? =
        when (kind) {
            // Kind 3 reads the first supplier and casts its value; any other kind takes the else
            // branch.
            3 -> (com.google.android.gms.internal.measurement.r4_2.A.get() as com.google.android.gms.internal.measurement.v4_2).L()
            else -> (com.google.android.gms.internal.measurement.b5_2.A.get() as com.google.android.gms.internal.measurement.a5_2).b()
        }

    companion object {
        /**
         * The resolved colors are color, the content color derived from it, sChatIcon and that
         * content color at alpha 0.38. Any that is Unspecified falls back to the cached default in
         * the same slot, so passing only color fills the disabled color from the cache.
         */
        @Composable
        fun resolveColors(color: Long, sChatIcon: Long = ColorStop.Unspecified): ProjectListItemRowContent {
            val selfExtent = RatingViewStateSubscription.contentColorFor(color)
            val sChatIcon0 = ColorStop.copyWithAlpha(0.38f, selfExtent)
            val colors = RatingViewStateSubscription.LocalColors.current
            // The defaults are built once and stored in colors.cachedColors, so later calls reuse
            // them until that field is cleared.
            val d = colors.cachedColors ?: run {
                val a_color = SurfaceTokens.ContainerElevation
                val surface = ColorRole.SurfaceVariant
                val s = RatingViewStateSubscription.fromToken(colors, surface)
                val bubble = RatingViewStateSubscription.contentColorIn(colors, RatingViewStateSubscription.fromToken(colors, surface))
                val dElem = ColorBlending.compositeOver(
                    ColorStop.copyWithAlpha(0.38f, RatingViewStateSubscription.fromToken(colors, SurfaceTokens.DisabledContainerColor)),
                    RatingViewStateSubscription.surfaceColorAtElevation(colors, SurfaceTokens.DisabledContainerElevation),
                )
                val e = ColorStop.copyWithAlpha(0.38f, RatingViewStateSubscription.contentColorIn(colors, RatingViewStateSubscription.fromToken(colors, surface)))
                ProjectListItemRowContent(s, bubble, dElem, e).also { colors.cachedColors = it }
            }
            return ProjectListItemRowContent(
                if (color != ColorStop.Unspecified) color else d.color,
                if (selfExtent != ColorStop.Unspecified) selfExtent else d.contentColor,
                if (sChatIcon != ColorStop.Unspecified) sChatIcon else d.disabledColor,
                if (sChatIcon0 != ColorStop.Unspecified) sChatIcon0 else d.disabledContentColor,
            )
        }
        @Composable
        fun resolveSizes(one: Float = SurfaceTokens.ContainerElevation, left: Float = SurfaceTokens.DisabledContainerElevation): Sizes =
            Sizes(one, SurfaceTokens.PressedElevation, SurfaceTokens.FocusedElevation, SurfaceTokens.HoveredElevation, SurfaceTokens.DraggedElevation, left)


        /**
         * Runs selector against the receiver store's current state.
         */
        fun Store<*>.selectFromState(selector: Executable): StateFlow =
            StateSelectors.select(state, selector)
        /**
         * Bytes are signed, so -65 is 0xBF, the top of the continuation range, and leads above -12
         * are rejected. Otherwise lead -32 with trail -96 packs to -32 xor -24576 = 24544.
         */
        fun packTwoBytes(leadByte: Int, trailByte: Int): Int =
            if (leadByte > -12 || trailByte > -65) -1 else leadByte xor (trailByte shl 8)

        /**
         * The caller has already moved past the lead byte, so it sits at index - 1 and limit -
         * index counts its trailing bytes. Callers pass only 0 to 2 of them, which makes the
         * AssertionError branch unreachable from them.
         */
        fun packIncompleteUtf8(buf: ByteArray, index: Int, limit: Int): Int {
            val lead = buf[index - 1]
            return when (limit - index) {
                0 -> if (lead > -12) -1 else lead.toInt()
                1 -> packTwoBytes(lead.toInt(), buf[index].toInt())
                2 -> {
                    val b1 = buf[index]
                    val b2 = buf[index + 1]
                    if (lead > -12 || b1 > -65 || b2 > -65) -1 else lead.toInt() xor (b1.toInt() shl 8) xor (b2.toInt() shl 16)
                }
                else -> throw AssertionError()
            }
        }

        // Returns 0 for well-formed UTF-8, -1 for malformed input, or the packed bytes of a trailing incomplete sequence.
        fun validateUtf8Bytes(buf: ByteArray, start: Int, limit: Int): Int {
            var i = start
            // Skips the leading ASCII run; input that is ASCII up to the limit returns 0 without
            // further checks.
            while (i < limit && buf[i] >= 0) i++
            if (i >= limit) return 0
            while (i < limit) {
                val byte0 = buf[i++]
                if (byte0 < 0) {
                    // Everything below -32 lands here. Values below -62 cover stray continuation
                    // bytes and the overlong leads 0xC0 and 0xC1.
                    if (byte0 < -32) {
                        if (i >= limit) return byte0.toInt()
                        if (byte0 < -62 || buf[i++] > -65) return -1
                    } else if (byte0 < -16) {
                        if (i >= limit - 1) return packIncompleteUtf8(buf, i, limit)
                        val byte1 = buf[i++]
                        // Rejects a missing continuation byte, overlong E0 sequences whose second
                        // byte is below A0, and ED A0 or higher, which would encode a surrogate.
                        if (byte1 > -65 || byte0 == (-32).toByte() && byte1 < -96 || byte0 == (-19).toByte() && byte1 >= -96) return -1
                        if (buf[i++] > -65) return -1
                    } else {
                        if (i >= limit - 2) return packIncompleteUtf8(buf, i, limit)
                        val byte1 = buf[i++]
                        // The shift test keeps four-byte sequences in range: F0 80 gives -16 and
                        // fails, F0 90 gives 0 and passes, and F4 90 gives 1 shl 30 and fails.
                        if ((byte1.toInt() + 112 + (byte0.toInt() shl 28)) shr 30 != 0 || (byte1 > -65 || buf[i++] > -65) || buf[i++] > -65) return -1
                    }
                }
            }
            return 0
        }
    }
}
