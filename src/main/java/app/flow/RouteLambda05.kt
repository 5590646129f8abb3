/*
 * Renders PomodoroNotificationRationale with null and the composer; a composer that is not a k_2
 * fails the cast.
 */
package app.flow

import G0.k_2
import ah.r_2
import notification.PomodoroNotificationRationale

object RouteLambda05 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        PomodoroNotificationRationale(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
