/*
 * Renders WorkspaceErrorScreen with null and the composer, and leaves scope, entry and changed
 * unused.
 */
package app.flow

import G0.k_2
import ah.r_2
import workspaceerror.WorkspaceErrorScreen

object RouteLambda41 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        WorkspaceErrorScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
