/*
 * Wraps the sure-clicked callback as a function object that forwards each invocation unchanged.
 */
package com.weltera.timer.rating.ui

internal class ThanksSureClick(private val onSureClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onSureClicked()
    }
}
