/*
 * Keeps one RowScope composable lambda instance that forwards its scope to TextButtonLambda.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

internal object TextButtonLambdas {
    val textButtonLambda = @Composable { it: RowScope -> TextButtonLambda(it) }
}
