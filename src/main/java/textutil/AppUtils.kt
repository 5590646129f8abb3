/*
 * Pairs a class whose overrides return fixed answers with a companion object of helpers; the
 * companion declares no fields, so the helpers share no state. poly1305Mac uses readUnsignedInt to
 * pull little-endian words from the key and each padded block, and writeLittleEndianInt to lay
 * four result words into a 16-byte tag. The other helpers stand alone.
 */
package textutil

import android.text.Layout
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import androidx.glance.appwidget.protobuf.ByteString
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.PageScaffold
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.n3
import items.ItemHolder
import j4.C_2
import j4.G_2
import j4.m_2
import j4.p_2
import k2.j_2
import k2.l
import ra.k_2
import app.promptmode.ContentLambda
import app.promptmode.PromptRunningTimeEntryModeSettingsViewModel
import app.promptmode.ScaffoldLambda
import uistate.ListRow
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TreeMap

class AppUtils : p_2, PopupPositionProvider, k_2 {

    companion object {

        fun resetField(offset: Long, target: Any) {
            (e4_2.o(offset, target) as n3).b()
        }

        /**
         * Returns j_2.b when primary is null or its a is empty, whatever secondary holds.
         * Otherwise it walks primary then secondary as one index range, skips nulls and keeps the
         * first of any repeated Locale, so [en, fr] plus [fr, de] gives [en, fr, de].
         */
        fun mergeLocales(primary: j_2?, secondary: j_2): j_2 {
            if (primary == null || primary.a.isEmpty) {
                return j_2.b
            }

            val locales = LinkedHashSet<Locale>()
            for (i in 0 until primary.a.size() + secondary.a.size()) {
                val locale = if (i < primary.a.size()) {
                    primary.a[i]
                } else {
                    secondary.a.get(i - primary.a.size())
                }
                if (locale != null) {
                    locales.add(locale)
                }
            }

            val localeList = j_2.b_2.a(locales.toTypedArray())
            return j_2(l(localeList))
        }

        /**
         * Reads four bytes at offset as a little-endian unsigned 32-bit value; the final mask
         * undoes sign extension, so FF FF FF FF gives 4294967295, not -1.
         */
        fun readUnsignedInt(offset: Int, bytes: ByteArray): Long {
            val value = ((bytes[offset + 3].toInt() and 255) shl 24) or ((bytes[offset + 2].toInt() and 255) shl 16) or ((bytes[offset + 1].toInt() and 255) shl 8) or (bytes[offset].toInt() and 255)
            return value.toLong() and 4294967295L
        }

        /**
         * Stores the low 32 bits of value lowest byte first; higher bits are dropped, so
         * 4294967297 writes 01 00 00 00.
         */
        fun writeLittleEndianInt(bytes: ByteArray, value: Long, offset: Int) {
            var remaining = value
            for (index in 0..3) {
                bytes[offset + index] = (remaining and 255L).toByte()
                remaining = remaining shr 8
            }
        }

        // Poly1305 over 26-bit limbs; the first 16 key bytes are r, the last 16 are s.
        fun poly1305Mac(key: ByteArray, data: ByteArray): ByteArray {
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // Splits r into five 26-bit limbs (67108863 is 2^26 - 1); the narrower masks on r1 to
            // r4 also clear the bits Poly1305 clamps in r.
            val r0 = readUnsignedInt(0, key) and 67108863L
            val r1 = readUnsignedInt(3, key) shr 2 and 67108611L
            val r2 = readUnsignedInt(6, key) shr 4 and 67092735L
            val r3 = readUnsignedInt(9, key) shr 6 and 66076671L
            val r4 = readUnsignedInt(12, key) shr 8 and 1048575L
            // Since 2^130 is congruent to 5 modulo 2^130 - 5, product terms above limb 4 wrap
            // around times 5, so the loop uses these precomputed values.
            val s1 = r1 * 5
            val s2 = r2 * 5
            val s3 = r3 * 5
            val s4 = r4 * 5
            val block = ByteArray(17)
            var i = 0
            var h0 = 0L
            var h1 = 0L
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L
            while (i < data.size) {
                val min = Math.min(16, data.size - i)
                System.arraycopy(data, i, block, 0, min)
                // A full block puts the 1 in block[16], entering t4 as 2^24 (bit 128 overall); a
                // 5-byte last block puts it at block[5] and zeroes bytes 6 to 16, clearing
                // leftovers from the previous block.
                block[min] = 1
                if (min != 16) {
                    block.fill(0.toByte(), min + 1, 17)
                }
                val t0 = h0 + (readUnsignedInt(0, block) and 67108863L)
                val t1 = h1 + (readUnsignedInt(3, block) shr 2 and 67108863L)
                val t2 = h2 + (readUnsignedInt(6, block) shr 4 and 67108863L)
                val t3 = h3 + (readUnsignedInt(9, block) shr 6 and 67108863L)
                val t4 = h4 + (readUnsignedInt(12, block) shr 8 and 67108863L or (block[16].toInt() shl 24).toLong())
                val d0 = t4 * s1 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)))
                val d1 = t4 * s2 + (t3 * s3 + (t2 * s4 + (t1 * r0 + t0 * r1))) + (d0 shr 26)
                val d2 = t4 * s3 + (t3 * s4 + (t2 * r0 + (t1 * r1 + t0 * r2))) + (d1 shr 26)
                val d3 = t4 * s4 + (t3 * r0 + (t2 * r1 + (t1 * r2 + t0 * r3))) + (d2 shr 26)
                val d4 = t4 * r0 + (t3 * r1 + (t2 * r2 + (t1 * r3 + t0 * r4))) + (d3 shr 26)
                h4 = d4 and 67108863L
                // Carry out of limb 4 wraps into limb 0 times 5, and limb 0's carry moves into h1,
                // which may exceed 26 bits until the next round.
                val carry = (d4 shr 26) * 5 + (d0 and 67108863L)
                h1 = (d1 and 67108863L) + (carry shr 26)
                i += 16
                h2 = d2 and 67108863L
                h3 = d3 and 67108863L
                h0 = carry and 67108863L
            }
            val g2 = h2 + (h1 shr 26)
            val f2 = g2 and 67108863L
            val g3 = h3 + (g2 shr 26)
            val f3 = g3 and 67108863L
            val g4 = h4 + (g3 shr 26)
            val f4 = g4 and 67108863L
            val g0 = (g4 shr 26) * 5 + h0
            val f0 = g0 and 67108863L
            val f1 = (h1 and 67108863L) + (g0 shr 26)
            // h + 5 - 2^130, selected without branching when it is not negative
            val e0 = f0 + 5
            val e1 = f1 + (e0 shr 26)
            val e2 = f2 + (e1 shr 26)
            val e3 = f3 + (e2 shr 26)
            val e4 = f4 + (e3 shr 26) - 67108864L
            // e4 is negative only when h is below 2^130 - 5; shr 63 spreads its sign into mask, so
            // set bits keep f and clear bits take the reduced e.
            val mask = e4 shr 63
            val notMask = mask.inv()
            val m1 = (f1 and mask) or (e1 and 67108863L and notMask)
            val m2 = (f2 and mask) or (e2 and 67108863L and notMask)
            val m3 = (f3 and mask) or (e3 and 67108863L and notMask)
            // Repacks the limbs into 32-bit words and adds s from key bytes 16 to 31, carrying via
            // shr 32; masking w3 drops the last carry, so the sum is modulo 2^128. Empty data
            // leaves h at 0, so the tag equals s.
            val w0 = readUnsignedInt(16, key) + (((f0 and mask) or (e0 and 67108863L and notMask) or (m1 shl 26)) and 4294967295L)
            val w1 = readUnsignedInt(20, key) + (((m1 shr 6) or (m2 shl 20)) and 4294967295L) + (w0 shr 32)
            val w2 = readUnsignedInt(24, key) + (((m2 shr 12) or (m3 shl 14)) and 4294967295L) + (w1 shr 32)
            val w3 = (readUnsignedInt(28, key) + (((((e4 and notMask) or (f4 and mask)) shl 8) or (m3 shr 18)) and 4294967295L) + (w2 shr 32)) and 4294967295L
            val mac = ByteArray(16)
            writeLittleEndianInt(mac, w0 and 4294967295L, 0)
            writeLittleEndianInt(mac, w1 and 4294967295L, 4)
            writeLittleEndianInt(mac, w2 and 4294967295L, 8)
            writeLittleEndianInt(mac, w3, 12)
            return mac
        }

        /**
         * Defaults to the Hilt view model, collects its state through ListRow.collectState, and
         * gives PageScaffold.Page a ScaffoldLambda over both plus a ContentLambda over the view
         * model.
         */
        @Composable
        fun ShowScreen(promptRunningTimeEntryModeSettingsViewModel: PromptRunningTimeEntryModeSettingsViewModel = hiltViewModel()) {
            val state = ListRow.collectState(promptRunningTimeEntryModeSettingsViewModel)
            PageScaffold.Page(
                content = ScaffoldLambda(state, promptRunningTimeEntryModeSettingsViewModel),
                bottomSnapPhysics = ContentLambda(promptRunningTimeEntryModeSettingsViewModel),
            )
        }


        /**
         * Renders bytes as a C-style escaped string: named escapes for codes 7 to 13, quotes and
         * backslash, printable ASCII as is, anything else as a backslash plus three octal digits.
         */
        fun escapeBytes(bytes: ByteString): String {
            val sb = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val d = bytes.d(i)
                when (d.toInt()) {
                    7 -> sb.append("\\a")
                    8 -> sb.append("\\b")
                    9 -> sb.append("\\t")
                    10 -> sb.append("\\n")
                    11 -> sb.append("\\v")
                    12 -> sb.append("\\f")
                    13 -> sb.append("\\r")
                    34 -> sb.append("\\\"")
                    39 -> sb.append("\\'")
                    92 -> sb.append("\\\\")
                    else -> if (d < 32 || d > 126.toByte()) {
                        // Byte is signed, so values 128 to 255 arrive negative and pass d < 32;
                        // the masks read only the low 8 bits, so 0xC8 gives \310 and 127 gives
                        // \177.
                        sb.append('\\')
                        sb.append((48 + ((d.toInt() ushr 6) and 3)).toChar())
                        sb.append((48 + ((d.toInt() ushr 3) and 7)).toChar())
                        sb.append((48 + (d.toInt() and 7)).toChar())
                    } else {
                        sb.append(d.toInt().toChar())
                    }
                }
            }
            return sb.toString()
        }
        fun findLineBoundary(layout: Layout, offset: Int, preferPrevious: Boolean): Int {
            if (offset <= 0) {
                return 0
            }
            if (offset >= layout.text.length) {
                return layout.lineCount - 1
            }
            val lineForOffset = layout.getLineForOffset(offset)
            val lineStart = layout.getLineStart(lineForOffset)
            val lineEnd = layout.getLineEnd(lineForOffset)
            if (lineStart != offset && lineEnd != offset) {
                return lineForOffset
            }
            return if (lineStart == offset) {
                if (preferPrevious) lineForOffset - 1 else lineForOffset + 0
            } else if (preferPrevious) lineForOffset else lineForOffset + 1
        }
        fun countItems(holder: ItemHolder): Int {
            return holder.entries().size
        }


    }

    /**
     * Ignores every argument but the content height: a 120 px tall popup always goes to (0, -120).
     */
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        return IntOffset(0, -popupContentSize.height)
    }

    override fun n(p0: Int, p1: Int): G_2 {
        return m_2()
    }

    override fun q(p0: C_2) {
    }

    override fun c(): Any {
        return TreeMap<Any, Any>()
    }

    override fun h() {

    }



}
