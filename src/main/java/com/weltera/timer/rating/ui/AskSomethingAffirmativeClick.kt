/*
 * Function object that forwards each invocation to the affirmative call-to-action callback it
 * holds.
 */
package com.weltera.timer.rating.ui

internal class AskSomethingAffirmativeClick(private val onAffirmativeCallToAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAffirmativeCallToAction()
    }
}
