/*
 * Keeps one global, mutable SharedInstance slot that stays null until assigned; @JvmField exposes
 * it as a plain static field.
 */
package app.ui.frozen

import shared.SharedInstance

object Holder {
    @JvmField
    var value: SharedInstance? = null
}
