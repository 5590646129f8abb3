/*
 * Fills the favorites row shown when there are no favorites with a shadowed, visible add chip and
 * five ListRow items.
 */
package favorites.list.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.EmptyChipRowContentLambda(
  onAddFavoriteClicked: () -> Unit,
) {
  AddFavoriteChip(
      onClick = onAddFavoriteClicked,
      shadow = true,
      isVisible = true,
  )
  repeat(5) {
    ListRow()
  }
}
