/*
 * Hilt view model holding the authentication store and implementing ScopableStore by delegating
 * every call to it.
 */
package authui

import androidx.lifecycle.ViewModel
import authentication.AuthenticationAction
import authentication.AuthenticationState
import app.redux.ScopableStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TermsViewModel @Inject constructor(val store: ScopableStore<AuthenticationState, AuthenticationAction>) : ViewModel(),
	ScopableStore<AuthenticationState, AuthenticationAction> by store
