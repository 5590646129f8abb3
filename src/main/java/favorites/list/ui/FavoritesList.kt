/*
 * Defines the favorites strip: FavoritesListPanel picks between an empty row and a populated,
 * scrollable row, and it overlays a sync error dialog when the view state carries one. For a
 * non-empty list, FavoritesList owns two pieces of state that tie layout to scrolling. The row
 * content writes the edit button's x position into a float state. ScrollToItemEffect reads that
 * position, animates the shared scroll state towards it, and then stores the current favorites
 * count. The stored count is what lets a later run tell whether favorites were added.
 */
package favorites.list.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.R
import app.alert.ConfirmDialog
import app.destination.Destination
import app.favorites2.FavoriteViewModel
import app.favorites2.FavoritesViewState
import app.timeentry2.Favorite
import app.timeentry2.Project
import app.timeentry2.SyncError as SyncError2
import app.timeentry2.SyncStatus
import app.timeentry2.Workspace
import app.ui.components.ScrollableChipRow
import app.ui.theme.SpacingTokens

/**
 * Five fixed entries that cover the InSync, SyncNeeded, SyncFailed and SyncingStatus statuses,
 * public and non-public favorites, and favorites with and without a project.
 */
val sampleFavorites = listOf(
  FavoriteViewModel(
      id = Favorite.LocalId(1),
      description = "Meditation",
      hasProject = true,
      showFavoriteIcon = false,
      project = Project(
          projectId = Project.ProjectId(1),
          clientName = null,
          name = "Self-Help",
          color = "#428301",
          isShown = true,
          canEdit = true,
          canDelete = true,
          workspaceLocalId = Workspace.LocalId(1),
          pinnedBy = null,
          syncStatus = SyncStatus.InSync,
          memberIds = emptyList(),
      ),
      timerFavoriteProperties = null,
      workspaceLocalId = Workspace.LocalId(1),
      tags = listOf(),
      syncStatus = SyncStatus.InSync,
      isPublic = true,
  ),
  FavoriteViewModel(
      id = Favorite.LocalId(1),
      description = "Public - non-deletable",
      hasProject = true,
      showFavoriteIcon = true,
      project = Project(
          projectId = Project.ProjectId(1),
          clientName = null,
          name = "Self-Help",
          color = "#428301",
          isShown = true,
          canEdit = true,
          canDelete = true,
          workspaceLocalId = Workspace.LocalId(1),
          pinnedBy = null,
          syncStatus = SyncStatus.InSync,
          memberIds = emptyList(),
      ),
      timerFavoriteProperties = null,
      workspaceLocalId = Workspace.LocalId(1),
      tags = listOf(),
      syncStatus = SyncStatus.InSync,
      isPublic = false,
  ),
  FavoriteViewModel(
      id = Favorite.LocalId(2),
      description = "Run",
      hasProject = true,
      showFavoriteIcon = true,
      project = null,
      timerFavoriteProperties = null,
      workspaceLocalId = Workspace.LocalId(1),
      tags = listOf(),
      syncStatus = SyncStatus.SyncNeeded,
      isPublic = true,
  ),
  FavoriteViewModel(
      id = Favorite.LocalId(3),
      description = "Failed?",
      hasProject = true,
      showFavoriteIcon = true,
      project = null,
      timerFavoriteProperties = null,
      workspaceLocalId = Workspace.LocalId(1),
      tags = listOf(),
      syncStatus = SyncStatus.SyncFailed(
          error = SyncError2.WithMessage("failed for reasons"),
      ),
      isPublic = true,
  ),
  FavoriteViewModel(
      id = Favorite.LocalId(4),
      description = "Newest",
      hasProject = true,
      showFavoriteIcon = true,
      project = null,
      timerFavoriteProperties = null,
      workspaceLocalId = Workspace.LocalId(1),
      tags = listOf(),
      syncStatus = SyncStatus.SyncingStatus,
      isPublic = true,
  ),
)

/**
 * Uses the same top padding as FavoritesList but a different test tag. No scroll state is passed,
 * so nothing here can drive scrolling.
 */
@Composable
fun EmptyFavoritesList(
  onAddFavoriteClicked: () -> Unit,
  modifier: Modifier,
) {
  // Scrolling is turned off, so the five trailing ListRow items cannot be scrolled into view.
  ScrollableChipRow(
      modifier = modifier
          .padding(top = SpacingTokens.medium)
          .testTag("EmptyFavoritesList"),
      scrollEnabled = false,
  ) {
    EmptyChipRowContentLambda(
        onAddFavoriteClicked = onAddFavoriteClicked,
    )
  }
}

@Composable
fun FavoritesList(
  favorites: List<FavoriteViewModel>,
  onAddFavoriteClicked: () -> Unit,
  onFavoriteClicked: (Favorite.LocalId) -> Unit,
  onRemoveFavorite: (Favorite.LocalId) -> Unit,
  onStartEditClicked: () -> Unit,
  onEndEditClicked: () -> Unit,
  isEditing: Boolean,
  isSyncing: Boolean,
  modifier: Modifier,
) {
  // Starts at 0f and is overwritten by the content's onPlaced callback each time the edit button
  // is placed. Because ScrollToItemEffect uses its value as its LaunchedEffect key, every change
  // in that position relaunches the effect.
  val scrollOffset = remember { mutableFloatStateOf(0f) }
  // The same ScrollState goes to the row and to the effect, so the animation moves the row the
  // user actually sees.
  val scrollState = rememberScrollState()
  ScrollableChipRow(
      modifier = modifier
          .padding(top = SpacingTokens.medium)
          .testTag("FavoritesList"),
      scrollState = scrollState,
  ) {
    ScrollableChipRowContentLambda(
        onAddFavoriteClicked = onAddFavoriteClicked,
        isSyncing = isSyncing,
        favorites = favorites,
        isEditing = isEditing,
        onFavoriteClicked = onFavoriteClicked,
        onRemoveFavorite = onRemoveFavorite,
        onEndEditClicked = onEndEditClicked,
        onStartEditClicked = onStartEditClicked,
        scrollOffset = scrollOffset,
    )
  }
  // Number of favorites seen by the last scroll effect run
  val (previousSize, setPreviousSize) = remember { mutableIntStateOf(0) }
  // The effect animates only when previousSize is non-zero and below favorites.size, and
  // afterwards it always stores favorites.size. For example, on the first run previousSize is 0,
  // so there is no scroll and 3 is stored. After one favorite is added, 3 < 4, so the row scrolls
  // and 4 is stored. After a removal, 4 is not below 3, so there is no scroll and 3 is stored.
  ScrollToItemEffect(
      scrollIndex = previousSize,
      favorites = favorites,
      scrollState = scrollState,
      onScrolled = setPreviousSize,
      offsetState = scrollOffset,
  )
}

/**
 * The order is the edit-ending effect, then the optional dialog, then exactly one of the two list
 * variants, all using the same modifier.
 */
@Composable
fun FavoritesListPanel(
  viewState: FavoritesViewState,
  syncState: Destination,
  onEditSessionEnded: () -> Unit,
  onFavoriteClicked: (Favorite.LocalId) -> Unit,
  onRemoveFavorite: (Favorite.LocalId) -> Unit,
  onAddFavoriteClicked: () -> Unit,
  onStartEditClicked: () -> Unit,
  onEndEditClicked: () -> Unit,
  onFixSyncClicked: (FavoritesViewState) -> Unit,
  onDismissFixSyncClicked: () -> Unit,
  modifier: Modifier,
) {
  // The effect's block captures this composition's viewState. Whether editing is ended therefore
  // depends on editMode as it was when syncState last changed.
  FavoritesListPanelEffect(
      viewState = viewState,
      syncState = syncState,
      onSessionEnded = onEditSessionEnded,
  )
  // The dialog exists only while showSyncErrorDialogMessage is non-null, and its message property
  // supplies the body text. Confirming passes the whole current viewState to onFixSyncClicked, and
  // a dismiss request goes to onDismissFixSyncClicked.
  viewState.showSyncErrorDialogMessage?.let { stringId ->
    ConfirmDialog(
        title = stringResource(R.string.favorites_sync_error_title),
        message = stringId.message,
        confirmButtonText = stringResource(R.string.favorites_sync_error_fix),
        onConfirm = { onFixSyncClicked(viewState) },
        dismissButtonText = stringResource(R.string.favorites_sync_error_message),
        onDismissRequest = onDismissFixSyncClicked,
    )
  }

  // An empty list gets neither the edit flag nor the creation flag, so its add chip is always
  // visible. Otherwise viewState.creationEnabled is passed as isSyncing, which the row content
  // uses as the add chip's visibility.
  viewState.favorites.let { favorites ->
    if (favorites.isEmpty()) {
      EmptyFavoritesList(
          onAddFavoriteClicked = onAddFavoriteClicked,
          modifier = modifier,
      )
    } else {
      FavoritesList(
          favorites = favorites,
          onAddFavoriteClicked = onAddFavoriteClicked,
          onFavoriteClicked = onFavoriteClicked,
          onRemoveFavorite = onRemoveFavorite,
          onStartEditClicked = onStartEditClicked,
          onEndEditClicked = onEndEditClicked,
          isEditing = viewState.editMode,
          isSyncing = viewState.creationEnabled,
          modifier = modifier,
      )
    }
  }
}
