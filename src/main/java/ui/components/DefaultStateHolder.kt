/*
 * Static composition local with a Default fallback; changes recompose its whole subtree.
 */
package ui.components

import androidx.compose.runtime.staticCompositionLocalOf

object DefaultStateHolder {
    val defaultState = staticCompositionLocalOf { Default(state = "") }
}
