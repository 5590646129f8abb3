/*
 * Composable taking a ColumnScope that emits no UI; ItemLambdas wraps it.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

internal object CardContentLambda { @Composable operator fun invoke( scope: ColumnScope) { } }
