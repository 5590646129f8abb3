/*
 * Sure-button callback for the Thanks screen whose invocation does nothing; ThanksPreview passes
 * it.
 */
package com.weltera.timer.rating.ui

internal object ThanksSureAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
