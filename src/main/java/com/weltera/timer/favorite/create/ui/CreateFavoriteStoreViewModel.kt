package com.weltera.timer.favorite.create.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The create-favorite page's store, a view of the timer store; every store call goes to the wrapped store.
 */
@HiltViewModel
class CreateFavoriteStoreViewModel @Inject constructor(
    store: Store<CreateFavoriteState, CreateFavoriteAction>
) : ViewModel(), Store<CreateFavoriteState, CreateFavoriteAction> by store
