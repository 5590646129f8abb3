package com.weltera.restriction.tokenreset.ui

import androidx.lifecycle.ViewModel
import bm.TokenResetAction
import bm.TokenResetError
import bm.TokenResetState
import bm.TokenResetViewState
import com.weltera.api.exceptions.ForbiddenException
import com.weltera.api.exceptions.OfflineException
import hh.HasViewState
import kl.TokenInput
import kl.TokenMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import com.weltera.komposable.architecture.Store

class TokenResetStoreViewModel(private val store: Store<TokenResetState, TokenResetAction>) :
    ViewModel(),
    HasViewState<TokenResetViewState>,
    Store<TokenResetState, TokenResetAction> by store {

    /**
     * Since the empty string is blank, the condition is always false and the start mode is
     * Invalid("").
     */
    override val initialState: TokenResetViewState =
        TokenResetViewState(
            TokenInput.of(""),
            // the empty token is only valid if it is non-blank and matches the token pattern
            if (!"".isBlank() && TokenMode.Valid.pattern.matches("")) TokenMode.Valid("") else TokenMode.Invalid(""),
            false,
            null,
            false
        )

    /**
     * Emits only once all five mapped flows have produced a value. Mode comes before input here,
     * but the view state takes input first.
     */
    override val viewState: Flow<TokenResetViewState> =
        combine(
            state.map { it.mode },
            state.map { it.input },
            state.map { it.isLoading },
            state.map { it.isDone },
            state.map {
                // No error maps to null, so no error is shown. Any unlisted exception type becomes
                // GenericError.
                it.error?.let {
                    when (it) {
                        is OfflineException -> TokenResetError.Offline
                        is ForbiddenException -> TokenResetError.IncorrectPassword
                        else -> TokenResetError.GenericError
                    }
                }
            }
        ) { mode, input, loading, isDone, error ->
            TokenResetViewState(input, mode, loading, error, isDone)
        }
}
