/*
 * Tags a modifier as open or closed; resolveModifier appends extra modifiers only when it is open.
 */
package ui.components

import androidx.compose.ui.Modifier

sealed class ModifierState {
    data class Closed(
        val modifier: Modifier
    ) : ModifierState()

    data class Open(
        val modifier: Modifier
    ) : ModifierState()
}
