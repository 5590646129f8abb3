/*
 * Mutable holder for a timestamp and a weight, both starting at zero. Emitter takes one as its
 * config.
 */
package app.graphics.particle

class Sample {
    @JvmField var timestamp: Long = 0L
    @JvmField var weight: Float = 0.0f
}
