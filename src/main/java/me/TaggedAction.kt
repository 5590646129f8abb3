/*
 * Runs one of two actions depending on kind: 0 calls target as a no-argument function, and any
 * other kind adds 1 to target as a MutableIntState, so 4 becomes 5.
 */
package me

import androidx.compose.runtime.MutableIntState

class TaggedAction(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onCancel = target as () -> Unit
                onCancel()
            }
            else -> {
                val durationWeight = target as MutableIntState
                durationWeight.intValue = durationWeight.intValue + 1
            }
        }
    }
}
