/*
 * Composition local defaulting to SendActionLambda(1); readers recompose only when a new value is
 * unequal.
 */
package ui.components

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.ui.components.SendActionLambda

object DefaultSpecHolder {
    val defaultSpec = compositionLocalOf(structuralEqualityPolicy(), SendActionLambda(1))
}
