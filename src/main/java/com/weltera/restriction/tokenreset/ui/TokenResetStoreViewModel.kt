package com.weltera.restriction.tokenreset.ui

import androidx.lifecycle.ViewModel
import com.weltera.restriction.tokenreset.domain.TokenResetAction
import com.weltera.restriction.tokenreset.domain.TokenResetState
import com.weltera.api.exceptions.ForbiddenException
import com.weltera.api.exceptions.OfflineException
import viewstate.HasViewState
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The token reset store as a view model: the screen reads password, error, loading, email and
 * confirmation from its state and dispatches through it; every Store call goes to the injected
 * store.
 */
@HiltViewModel
class TokenResetStoreViewModel @Inject constructor(private val store: Store<TokenResetState, TokenResetAction>) :
    ViewModel(),
    HasViewState<TokenResetViewState>,
    Store<TokenResetState, TokenResetAction> by store {

    /**
     * Since the empty string is blank, the condition is always false and the start email is
     * Invalid("").
     */
    override val initialViewState: TokenResetViewState =
        TokenResetViewState(
            Password.from(""),
            // the empty email is only valid if it is non-blank and matches the email pattern
            if (!"".isBlank() && Email.Valid.regex.matches("")) Email.Valid("") else Email.Invalid(""),
            false,
            null,
            false
        )

    /**
     * Emits only once all five mapped flows have produced a value. Email comes before password
     * here, but the view state takes the password first.
     */
    override val viewState: Flow<TokenResetViewState> =
        combine(
            state.map { it.email },
            state.map { it.password },
            state.map { it.loading },
            state.map { it.confirmationDisplayed },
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
