package com.weltera.common.feature.compose.extensions

import androidx.compose.ui.Modifier

/**
 * Wraps a Modifier tagged as Closed or Open; callers branch on the subtype.
 */
sealed class MaybeClosedModifier {
    abstract val modifier: Modifier
    data class Closed(override val modifier: Modifier) : MaybeClosedModifier()
    data class Open(override val modifier: Modifier) : MaybeClosedModifier()
}

/**
 * Opens the chain when the condition holds, so the following then applies its modifier.
 */
fun Modifier.ifThis(condition: () -> Boolean): MaybeClosedModifier =
    if (condition()) MaybeClosedModifier.Open(this) else MaybeClosedModifier.Closed(this)

/**
 * Applies other only to an Open modifier; a Closed one is returned unchanged.
 */
fun MaybeClosedModifier.then(other: Modifier): Modifier = when (this) {
    is MaybeClosedModifier.Open -> modifier.then(other)
    is MaybeClosedModifier.Closed -> modifier
}
