package random

import app.editor.RandomMath
import platform.SecureRandomImpl
import app.zenvador.AndroidVersionHelper
import java.io.Serializable

internal abstract class Random2 {

    /**
     * Returns a uniformly distributed random number in an integer interval between [from] (inclusive) and [until] exclusive.
     */
    open fun nextIntRange(from: Int, until: Int): Int {
        RandomMath.checkRange(from, until)

        val range = until - from
        // range == Int.MIN_VALUE means until - from is exactly 2^31, e.g. from = Int.MIN_VALUE,
        // until = 0; it wraps but still takes the power-of-two path.
        if (range > 0 || range == Int.MIN_VALUE) {
            // until - from doesn't overflow
            // check if range is a power of two
            if ((range and -range) == range) {
                val bits = RandomMath.log2Exact(range)

                val result = nextBits(bits)

                return from + result
            } else {
                // Find the smallest multiple of range that fits in unsigned Int,
                // refer to that multiple as bound.
                // Discard the numbers that are bigger than bound to make
                // sure that each `result % range` has the same probability.
                while (true) {
                    val rnd = nextInt2().ushr(1) // [0, 2^31)
                    val result = rnd % range
                    // rnd - result is the start of rnd's block of range values; if that block runs
                    // past Int.MAX_VALUE the sum wraps negative and rnd is redrawn, so every
                    // remainder stays equally likely.
                    if (rnd - result + (range - 1) >= 0) {
                        // `nextInt() >>> 1` and `rnd - result` are always non-negative
                        // so use `>=` to check that there is no overflow
                        return from + result
                    }
                }
            }
        } else {
            // until - from overflows
            // resample until result in the range
            while (true) {
                val next = nextInt2()
                // The span exceeds 2^31 values, so each draw lands inside with probability above
                // one half.
                if (next in from..<until) {
                    return next
                }
            }
        }
    }

    /**
     * Returns a double from 0 (inclusive) to [d] (exclusive)
     */
    open fun nextDoubleUntil(d: Double): Double {
        RandomMath.checkFinitePositive(d)
        val size = d - 0.0
        // Taken only when the span is infinite while both ends are finite.
        var result = if (size.isInfinite() && 0.0.isFinite() && d.isFinite()) {
            // the span does not fit in a Double, so scale its halves separately
            val half = (d / 2 - 0.0 / 2) * nextDouble2()
            0.0 + half + half
        } else {
            0.0 + size * nextDouble2()
        }
        // Rounding in the product can reach d, so the result is clamped to the largest Double
        // below d to keep the bound exclusive.
        if (result >= d) {
            result = d.nextDown()
        }
        return result
    }

    /**
     * Returns a Double from 0 (inclusive) to 1 (exclusive)
     */
    open fun nextDoubleUntilOne(): Double = nextDoubleUntil(1.0)

    abstract fun nextInt2(): Int

    /**
     * Returns an Int from zero (inclusive) to bound (exclusive)
     * @param bound upper limit (exclusive)
     * @return random value coming from the underlying source
     */
    abstract fun nextIntUntil(bound: Int): Int

    abstract fun nextDouble2(): Double

    /**
     * Returns an Int made of the given number of random bits
     * @param bitCount number of random bits
     * @return random value coming from the underlying source
     */
    abstract fun nextBits(bitCount: Int): Int

    companion object {
        val Default = SerializedDefault()

        /** Platform-specific implementation, chosen by SDK version */
        internal val implementation: PlatformRandom = run {
            val sdkVersion = AndroidVersionHelper.SdkVersion.sdkVersion
            // Decided once, at class initialisation: a known SDK below 34 uses ThreadLocalRandom;
            // a null or newer version uses SecureRandomImpl.
            if (sdkVersion != null && sdkVersion < 34) ThreadLocalRandom() else SecureRandomImpl()
        }
    }

    /** Delegates to the platform-specific [implementation]. */
    internal class SerializedDefault : Random2(), Serializable {
        override fun nextIntRange(from: Int, until: Int): Int = implementation.nextIntRange(from, until)

        override fun nextDoubleUntil(d: Double): Double = implementation.nextDoubleUntil(d)

        override fun nextDoubleUntilOne(): Double {
            throw NullPointerException()
        }

        override fun nextInt2(): Int = implementation.nextInt2()

        override fun nextIntUntil(bound: Int): Int = implementation.nextIntUntil(bound)

        override fun nextDouble2(): Double = implementation.nextDouble2()

        override fun nextBits(bitCount: Int): Int = implementation.nextBits(bitCount)
    }

}
