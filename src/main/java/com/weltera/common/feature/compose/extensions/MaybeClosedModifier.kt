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
