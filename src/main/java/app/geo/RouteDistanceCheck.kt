/*
 * Decides whether a route's summed step-by-step movement is more horizontal than vertical. Routes
 * with fewer than two points pass without any check.
 */
package app.geo

import androidx.compose.ui.geometry.Offset
import app.route.RoutePoint
import kotlin.math.abs

object RouteDistanceCheck {
    fun isWithinDistanceLimit(points: ArrayList<RoutePoint>): Boolean {
        // With fewer than two points zipWithNext gives an empty list, and reduce would throw on
        // it, so this returns early.
        if (points.size < 2) {
            return true
        }

        val deltas =
            points.zipWithNext { previous, current ->
                val dx = abs(previous.location().offset().x - current.location().offset().x)
                val dy = abs(previous.location().offset().y - current.location().offset().y)
                Offset(dx, dy)
            }

        // Adds the absolute step deltas together. For example, steps (3,1) and (2,4) sum to (5,5),
        // so the check below returns false.
        val largestDelta = deltas.reduce { a, b ->
            a + b
        }

        // True when the accumulated movement is more horizontal than vertical.
        return largestDelta.y < largestDelta.x
    }
}
