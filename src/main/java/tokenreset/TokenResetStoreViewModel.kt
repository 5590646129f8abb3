/*
 * Turns a TokenResetState store into a stream of TokenResetViewState for the UI. Each part of the
 * view state is read by its own flow mapped from store.state, and combine joins them into a new
 * view state whenever any one changes. Actions sent through the view model go straight to the
 * wrapped store.
 */
package tokenreset

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import app.tokenreset.ErrorKind
import app.tokenreset.TokenResetAction
import app.tokenreset.TokenResetState
import app.tokenreset.TokenResetViewState
import com.weltera.api.exceptions.ForbiddenException
import com.weltera.api.exceptions.OfflineException
import com.weltera.models.validation.Email
import com.weltera.models.validation.TogglToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

/**
 * All Store members, including send and state, are forwarded to store, so sent actions change the
 * same state the flows below read.
 */
class TokenResetStoreViewModel(
    private val store: Store<TokenResetState, TokenResetAction>,
    private val googleClientId: String
) : ViewModel(),
    ViewStateHolder<TokenResetViewState>,
    Store<TokenResetState, TokenResetAction> by store {

    private val isSavingFlow: Flow<Boolean> = store.state.map { state -> state.localState.isSaving }

    private val emailFlow: Flow<Email.Valid> = store.state.map { state -> state.user.email }
    private val togglTokenFlow: Flow<TogglToken> = store.state.map { state -> state.togglToken }

    private val validationFlow: Flow<TokenResetState.ConfirmableAction?> =
        store.state.map { state -> state.localState.confirmableAction }

    /**
     * Turns the stored exception into a UI error kind: ForbiddenException shows as
     * IncorrectPassword, and any exception other than the two listed becomes GenericError.
     */
    private val errorKindFlow: Flow<ErrorKind?> = store.state.map { state ->
        when (state.localState.error) {
            null -> null
            is OfflineException -> ErrorKind.Offline
            is ForbiddenException -> ErrorKind.IncorrectPassword
            else -> ErrorKind.GenericError
        }
    }
    /**
     * Carries the launchGoogleSignIn flag, which fills the view state's launchGoogleSignIn field,
     * while isLoading comes from isSavingFlow.
     */
    private val isLoadingFlow: Flow<Boolean> = store.state.map { state -> state.localState.launchGoogleSignIn }

    override val initialState = TokenResetViewState(
        // An empty address goes through the same validation as typed input
        email = if ("".isNotBlank() && Email.Valid.regex.matches("")) Email.Valid("") else Email.Invalid(""),
        togglToken = null,
        isLoading = false,
        error = null,
        confirmableAction = null,
        launchGoogleSignIn = false
    )

    /**
     * Array indexes follow the argument order, so reordering the flows breaks the casts, and
     * nothing is emitted until each flow has emitted once.
     */
    override val stateFlow: Flow<TokenResetViewState> = combine(
        emailFlow,
        togglTokenFlow,
        isSavingFlow,
        validationFlow,
        errorKindFlow,
        isLoadingFlow
    ) { results: Array<Any?> ->
        TokenResetViewState(
            email = results[0] as Email.Valid,
            togglToken = results[1] as TogglToken,
            isLoading = results[2] as Boolean,
            error = results[4] as ErrorKind?,
            confirmableAction = results[3] as TokenResetState.ConfirmableAction?,
            launchGoogleSignIn = results[5] as Boolean
        )
    }
}
