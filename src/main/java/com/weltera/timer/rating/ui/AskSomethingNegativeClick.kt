/*
 * Function object that forwards each invocation to the negative call-to-action callback it holds.
 */
package com.weltera.timer.rating.ui

internal class AskSomethingNegativeClick(private val onNegativeCallToAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNegativeCallToAction()
    }
}
