package com.weltera.timer.rating.ui

import ab.toStateFlow
import androidx.lifecycle.ViewModel
import fo.RatingAction
import fo.RatingState
import go.RatingViewState
import viewstate.HasViewState
import kotlinx.coroutines.flow.Flow
import com.weltera.komposable.architecture.Store

class UserRatingStoreViewModel(
    private val store: Store<RatingState, RatingAction>
) : ViewModel(), Store<RatingState, RatingAction> by store, HasViewState {

    /**
     * Each store state is mapped one-to-one into a view state, then held as a state flow.
     */
    override val viewState: Flow<RatingViewState> = RatingStateFlow(store.state).toStateFlow()

    /**
     * Shown before the first store state arrives: stage 1, not visible.
     */
    override val initialViewState = RatingViewState(1, false)
}
