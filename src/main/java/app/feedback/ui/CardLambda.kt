/*
 * Wraps a plain composable as a column-scoped slot; invoke ignores the scope, composer and change
 * flags and just runs content.
 */
package app.feedback.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class CardLambda(
  private val content: @Composable () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
  @Composable
  override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    content()
  }
}
