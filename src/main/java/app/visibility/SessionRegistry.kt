/*
 * Holds the last started activity and the listeners told of each start.
 */
package app.visibility

import lifecycle.ActivityInfo

object SessionRegistry {
    var lastActivity: ActivityInfo? = null
    val listeners = LinkedHashSet<Listener>()

    interface Listener { fun onActivityChanged(ai: ActivityInfo) }
}
