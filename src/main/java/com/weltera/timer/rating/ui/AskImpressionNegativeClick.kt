/*
 * Wraps a negative-impression callback as a function object that forwards each invocation
 * unchanged.
 */
package com.weltera.timer.rating.ui

internal class AskImpressionNegativeClick(private val onNegativeImpression: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNegativeImpression()
    }
}
