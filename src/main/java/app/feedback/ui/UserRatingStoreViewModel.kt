/*
 * Exposes a rating store as an Android ViewModel: store calls are delegated to the wrapped store,
 * and the store's state flow is turned into UserRatingViewState for the UI. MappedViewStateFlow
 * starts a fresh collection of store.state on every collect and emits one view state per store
 * state.
 */
package app.feedback.ui

import androidx.lifecycle.ViewModel
import app.flow.FlowCollectors
import app.rating.RatingAction
import app.rating.UserRatingState
import app.redux.ScopableStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import loadable.ViewStateHolder
import rating.view.RatingViewDisplayState

class UserRatingStoreViewModel(
    private val store: ScopableStore<UserRatingState, RatingAction>
) :
    ViewModel(),
        ScopableStore<UserRatingState, RatingAction> by store,
        ViewStateHolder<UserRatingViewState> {
  /**
   * Fixed starting value, rating view gone and not asking; it is computed once and never follows
   * the store, so live state comes only through viewStateFlow.
   */
  override val viewState: UserRatingViewState =
        UserRatingViewState(RatingViewDisplayState.Gone, false)

  override val viewStateFlow: Flow<UserRatingViewState> =
      FlowCollectors.adapt(MappedViewStateFlow(store.state))

  // Maps every store state to the view state shown by the rating UI.
  private class MappedViewStateFlow(private val upstream: Flow<UserRatingState>) :
      Flow<UserRatingViewState> {
    override suspend fun collect(collector: FlowCollector<UserRatingViewState>) {
      upstream.collect(MappedViewStateCollector(collector))
    }

    private class MappedViewStateCollector(private val downstream: FlowCollector<UserRatingViewState>) :
        FlowCollector<UserRatingState> {
      override suspend fun emit(value: UserRatingState) {
        // Only the display state and the ask flag reach the UI.
        downstream.emit(UserRatingViewState(value.ratingViewDisplayState,
                value.shouldAskForRating))
      }
    }
  }
}
