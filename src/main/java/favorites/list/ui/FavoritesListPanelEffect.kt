package favorites.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.destination.Destination
import app.favorites2.FavoritesViewState

// Ends a running edit session whenever the sync state changes.
@Composable
internal fun FavoritesListPanelEffect(
  viewState: FavoritesViewState,
  syncState: Destination,
  onSessionEnded: () -> Unit,
) {
  // LaunchedEffect also runs on first composition, so an edit mode that is already active when the
  // panel appears is ended too.
  LaunchedEffect(
      key1 = syncState,
      block = {
        if (viewState.editMode) {
          onSessionEnded()
        }
      },
  )
}
