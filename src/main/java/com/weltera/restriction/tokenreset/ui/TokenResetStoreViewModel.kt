package com.weltera.restriction.tokenreset.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import com.weltera.restriction.tokenreset.domain.TokenResetAction
import com.weltera.restriction.tokenreset.domain.TokenResetState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The token reset store as a view model: the screen reads password, error, loading, email and
 * confirmation from its state and dispatches through it; every Store call goes to the injected
 * store.
 */
@HiltViewModel
class TokenResetStoreViewModel @Inject constructor(store: Store<TokenResetState, TokenResetAction>) :
    ViewModel(),
    Store<TokenResetState, TokenResetAction> by store
