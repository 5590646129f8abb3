package com.weltera.timer.rating.ui

import androidx.lifecycle.ViewModel
import com.weltera.models.userfeedback.RatingViewDisplayState
import com.weltera.timer.rating.domain.UserRatingAction
import com.weltera.timer.rating.domain.UserRatingState
import viewstate.HasViewState
import kotlinx.coroutines.flow.Flow
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UserRatingStoreViewModel @Inject constructor(
    private val store: Store<UserRatingState, UserRatingAction>
) : ViewModel(), Store<UserRatingState, UserRatingAction> by store, HasViewState<RatingViewState> {

    /**
     * Each store state is mapped one-to-one into a view state.
     */
    override val viewState: Flow<RatingViewState> = RatingStateFlow(store.state)

    /**
     * Shown before the first store state arrives: no prompt, not visible.
     */
    override val initialViewState = RatingViewState(RatingViewDisplayState.Gone, false)
}
