/*
 * Wraps onClick as a no-argument function; every branch of invoke makes the same call, so
 * $capturedApp never changes what happens.
 */
package app.ui.components

import kotlin.jvm.functions.Function0

class ClickAction(val onClick: () -> Unit, val `$capturedApp`: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (`$capturedApp`) {
            0 -> {
                onClick()
            }
            1 -> {
                onClick()
            }
            else -> {
                onClick()
            }
        }
    }
}
