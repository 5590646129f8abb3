/*
 * Holds the shared Boolean parameter key that marks a widget's checked state.
 */
package app.widget2

import app.action.ActionParameters

object CheckedKeyHolder {
    @JvmField
    val CHECKED_KEY: ActionParameters.Key<Boolean> = ActionParameters.Key("android.widget.extra.CHECKED")
}
