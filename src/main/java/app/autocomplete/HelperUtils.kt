/*
 * Collects helpers: packing a flag and a float into a Long, placing a rect's edges by direction,
 * hex and byte conversion, choosing a vibration call by SDK level, and comparing two preference
 * stores. The companion functions share no state, and an instance holds only the variant that
 * picks where a() reads its value.
 */
package app.autocomplete

import B1.a0_2
import android.os.VibrationEffect
import android.os.Vibrator
import app.util.SdkVersion
import app.util.VibrationEffects
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.v5_2
import J1.c_2
import r0.u0_2
import app.measurement.internal.I_2
import v1.B_2
import X0.d_2

class HelperUtils(val variant: Int) : I_2 {
  companion object {
    /**
     * Packs the flag into the low 32 bits and the float's bits into the high 32 bits.
     */
    @JvmStatic
    fun packBoolAndFloat(flag: Boolean, f: Float): Long {
      // The infix and and or bind equally from left to right, so the flag is masked before the
      // shifted float bits are ORed in; true with 1.0f (bits 0x3F800000) gives 0x3F80000000000001.
      return (if (flag) 1L else 0L) and 0xffffffffL or (f.toBits().toLong() shl 32)
    }

    /**
     * Copies the cursor rect with its left and right edges placed for the layout direction.
     */
    @JvmStatic
    fun computeAlignedBounds(
        density: c_2,
        index: Int,
        params: a0_2,
        layout: B_2?,
        reversed: Boolean,
        width: Int,
    ): d_2 {
      val rect: d_2 =
          if (layout != null) {
              layout.c(params.b.b(index))
          } else {
              // With no layout, the d_2.e constant is used in place of a computed rect.
              d_2.e
          }
      val thickness = density.Y0(u0_2.b)
      val offset = rect.a
      // When reversed, the span is mirrored against width: with width 100, offset 10 and thickness
      // 2 the edges are 88 and 90, otherwise 10 and 12.
      return d_2.b(
          rect,
          if (reversed) width - offset - thickness else offset,
          if (reversed) width - offset else thickness + offset,
          0.0f,
          10,
      )
    }

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
      if (hex.length % 2 != 0) {
        throw IllegalArgumentException("Expected a string of even length")
      }
      val bytes = ByteArray(hex.length / 2)
      for (i in bytes.indices) {
        val high = Character.digit(hex[2 * i], 16)
        val low = Character.digit(hex[2 * i + 1], 16)
        // Character.digit returns -1 for any non-hex character, in either case; the pair "a3"
        // yields 163, stored as the byte -93.
        if (high == -1 || low == -1) {
          throw IllegalArgumentException("input is not hexadecimal")
        }
        bytes[i] = (high * 16 + low).toByte()
      }
      return bytes
    }

    @JvmStatic
    fun bytesToHex(bArr: ByteArray): String {
      val sb = StringBuilder(bArr.size * 2)
      for (b in bArr) {
        // Masking with 255 maps a negative byte into 0 to 255, so -93 becomes 163 and prints as
        // lowercase "a3", undoing hexToBytes.
        val i = b.toInt() and 255
        sb.append("0123456789abcdef"[i / 16])
        sb.append("0123456789abcdef"[i % 16])
      }
      return sb.toString()
    }

    @JvmStatic
    fun vibrate(
        vibrator: Vibrator,
        effectId: Int,
        duration: Long,
        amplitude: Int,
        longArray: LongArray,
    ) {
      if (vibrator.hasVibrator()) {
        val sdkInt = SdkVersion.sdkInt
        when {
          // A repeat index of -1 plays the pattern once; any SDK level outside 24 to 28 takes the
          // predefined effect.
          sdkInt in 24..25 ->  vibrator.vibrate(longArray, -1)
          sdkInt in 26..28 -> {
            vibrator.vibrate(VibrationEffects.createOneShot(amplitude, duration))
          }
          else -> {
            vibrator.vibrate(VibrationEffect.createPredefined(effectId))
          }
        }
      }
    }

    @JvmStatic
    fun isSameAutocompleteState(oldState: PreferenceDataStore, newState: PreferenceDataStore): Boolean {
      // The && chain stops at the first difference, checking project ids, tag ids, billable and
      // isPublic before the project and tag maps.
      return oldState.getWorkspaceSettings().projectIds == newState.getWorkspaceSettings().projectIds && oldState
                      .getWorkspaceSettings()
                      .tagIds == newState.getWorkspaceSettings().tagIds && oldState
                      .getWorkspaceSettings()
                      .billable == newState.getWorkspaceSettings().billable && oldState
                      .getWorkspaceSettings()
                      .isPublic == newState.getWorkspaceSettings().isPublic && oldState
                      .getProjectsByKey() == newState.getProjectsByKey() && oldState
                      .getTagsByKey() == newState.getTagsByKey()
    }
  }

  override fun a(): Any {
    return when (variant) {
      5 -> {
        // A value that is not a v4_2 makes this cast throw ClassCastException.
        val futureValue = r4_2.A.get() as v4_2
        val value = futureValue.R()
        value.toInt()
      }
      else -> {
        v5_2.a()
      }
    }
  }
}
