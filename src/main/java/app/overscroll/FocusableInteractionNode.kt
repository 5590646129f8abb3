/*
 * Holds a focusable node's interaction source and its current focus interaction, and emits
 * interactions whether or not the node is attached.
 */
package app.overscroll

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * Stores the [MutableInteractionSource] and current focus interaction for the
 * focusable modifier node.
 */
internal class FocusableInteractionNode : Modifier.Node() {
    var interactionSource: MutableInteractionSource? = null
    var focusInteraction: FocusInteraction.Focus? = null

    /**
     * While attached, emission runs in the node's coroutineScope so emit may suspend; otherwise
     * tryEmit is called, which does not suspend and whose result is not checked.
     */
    fun MutableInteractionSource.emitWithFallback(interaction: Interaction) {
        if (isAttached) {
            coroutineScope.launch { emit(interaction) }
        } else {
            tryEmit(interaction)
        }
    }
}
