/*
 * Adapts a java.util.Random supplied by a subclass to Random2, sending each primitive draw to it;
 * Random2's range and double helpers build on these.
 */
package random

import app.editor.RandomMath

internal abstract class PlatformRandom internal constructor() : Random2() {
    abstract val random: java.util.Random

    /**
     * Uses one nextInt draw and passes it with bitCount to RandomMath.takeUpperBits.
     */
    override fun nextBits(bitCount: Int): Int {
        return RandomMath.takeUpperBits(random.nextInt(), bitCount)
    }

    override fun nextInt2(): Int = random.nextInt()

    override fun nextIntUntil(bound: Int): Int = random.nextInt(bound)

    override fun nextDouble2(): Double = random.nextDouble()
}
