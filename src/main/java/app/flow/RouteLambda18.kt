/*
 * Renders WorkspaceSettingsPage with null, the composer cast to k_2, and 0, and ignores scope and
 * entry.
 */
package app.flow

import G0.k_2
import ah.r_2
import app.workspacesettings.WorkspaceSettingsPage

object RouteLambda18 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        WorkspaceSettingsPage(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
