/*
 * Gives PlatformRandom whatever randomHolder.get() returns, fetched again on every access.
 */
package random

internal class ThreadLocalRandom : PlatformRandom() {
    val randomHolder = RandomHolder()

    override val random: java.util.Random
        get() = randomHolder.get()
}
