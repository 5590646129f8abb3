/*
 * Holds one particle's fixed spawn parameters alongside its mutable per-frame state. Velocity
 * starts at zero and the current radius at the given radius. Alpha starts at 255, the rate at 60,
 * and gravity is a constant (0, 0.02).
 */
package app.graphics.particle

import app.graphics.core.Shape
import app.graphics.core.Vector

class Particle(val position: Vector, val layer: Int, val radius: Float, val size: Float, val shape: Shape, var startTime: Long, val visible: Boolean, val acceleration: Vector, val damping: Float, val spin: Float, val fade: Float, val scaleRate: Float) {
    val velocity: Vector = Vector(0f, 0f)
    var currentRadius: Float = radius
    var alpha: Int = 255
    var rate: Float = 60.0f
    var lastX: Float = 0.0f
    var lastY: Float = 0.0f
    var frameCount: Int = 0
    var alive: Boolean = true
    val gravity: Vector = Vector(0f, 0.02f)
}
