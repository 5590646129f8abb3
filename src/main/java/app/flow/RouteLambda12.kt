/*
 * Renders CameraRoute with null and the cast composer; scope and entry are unused.
 */
package app.flow

import G0.k_2
import ah.r_2
import camera.CameraRoute

object RouteLambda12 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        CameraRoute(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
