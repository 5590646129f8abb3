/*
 * Wraps a positive-impression callback as a function object that forwards each invocation
 * unchanged.
 */
package com.weltera.timer.rating.ui

internal class AskImpressionPositiveClick(private val onPositiveImpression: () -> Unit) : () -> Unit {
    override fun invoke() {
        onPositiveImpression()
    }
}
