/*
 * Emits the populated favorites row as an add chip, one FavoriteButtons per favorite in list
 * order, and a trailing edit toggle. The toggle's position within the row is written into
 * scrollOffset, which the caller uses as the scroll target.
 */
package favorites.list.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import app.favorites2.FavoriteViewModel
import app.timeentry2.Favorite

@Composable
internal fun RowScope.ScrollableChipRowContentLambda(
  onAddFavoriteClicked: () -> Unit,
  isSyncing: Boolean,
  favorites: List<FavoriteViewModel>,
  isEditing: Boolean,
  onFavoriteClicked: (Favorite.LocalId) -> Unit,
  onRemoveFavorite: (Favorite.LocalId) -> Unit,
  onEndEditClicked: () -> Unit,
  onStartEditClicked: () -> Unit,
  scrollOffset: MutableFloatState,
) {
  AddFavoriteChip(
      onClick = onAddFavoriteClicked,
      shadow = false,
      isVisible = isSyncing,
  )
  // Each favorite is placed before the toggle, so adding one moves the toggle further right and
  // changes the recorded offset.
  favorites.forEach { viewState ->
    FavoriteButtons(
        viewState = viewState,
        editModeEnabled = isEditing,
        onFavoriteClicked = onFavoriteClicked,
        onRemoveFavorite = onRemoveFavorite,
    )
  }
  // Keeps the position of the trailing edit button so the list can scroll to it.
  val modifier = Modifier.onPlaced(
      remember {
        { coordinates: LayoutCoordinates ->
          scrollOffset.floatValue = coordinates.positionInParent().x
        }
      },
  )

  // While editing, StartEditButton is shown and receives onEndEditClicked; otherwise EndEditButton
  // is shown and receives onStartEditClicked. Both get the same onPlaced modifier, so the offset
  // is recorded whichever button is shown.
  if (isEditing) {
    StartEditButton(
        onEndEditClicked,
        modifier = modifier,
    )
  } else {
    EndEditButton(
        onStartEditClicked,
        modifier = modifier,
    )
  }
}
