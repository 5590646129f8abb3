/*
 * Holds one shared composable lambda that stacks two identical autocomplete inputs in a column,
 * each with an empty description and a placeholder hint.
 */
package com.weltera.timer.common.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment

// Holds the composable content with two autocomplete inputs using no-op callbacks.
object `ComposableSingletons$AutocompleteTextInputEditTextKt` {
    /**
     * Built once when the object is first used, so every caller reuses this same lambda instance.
     */
    internal val `lambda-1` =
        composableLambdaInstance(-985538146, false) @Composable {
            // Inputs are laid out top-down, aligned to the column's start edge.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Companion.Start) {
                // The empty-bodied handlers discard every description and focus change, so edits
                // reach no outside state.
                AutocompleteTextInputEditText(
                    description = DescriptionHolder(""),
                    setCursorToEnd = false,
                    hintText = "Hint",
                    onDescriptionChanged = { _, _ -> },
                    onIsFocusedChange = { _ -> },
                )

                // Each input gets its own new DescriptionHolder, so the two fields share no
                // description object.
                AutocompleteTextInputEditText(
                    description = DescriptionHolder(""),
                    setCursorToEnd = false,
                    hintText = "Hint",
                    onDescriptionChanged = { _, _ -> },
                    onIsFocusedChange = { _ -> },
                )
            }
        }
}
