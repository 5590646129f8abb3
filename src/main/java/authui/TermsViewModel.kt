package authui

import androidx.lifecycle.ViewModel
import authentication.AuthenticationAction
import authentication.AuthenticationState
import app.redux.ScopableStore

/**
 * Delegates all store behaviour to the wrapped store, which stays exposed for direct sends.
 */
class TermsViewModel(val store: ScopableStore<AuthenticationState, AuthenticationAction>) : ViewModel(),
	ScopableStore<AuthenticationState, AuthenticationAction> by store
