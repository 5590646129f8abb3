/*
 * Passes the welcome screen's store through by delegation and turns each store state into a
 * WelcomeViewState for the UI. The mapping is a hand-written Flow: collecting it collects
 * store.state, and for every WelcomeState it emits one view state. That view state carries the
 * terms flag, the Google sign-in launch flag, a loading flag and an error message looked up in
 * string resources through the Context.
 */
package welcome

import android.content.Context
import androidx.lifecycle.ViewModel
import auth.events.AuthEvent
import auth.events.WelcomeState
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.weltera.api.exceptions.OfflineException
import app.destination.Destination
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import loadable.Loadable
import loadable.ViewStateHolder
import app.redux.ScopableStore

internal class WelcomeStoreViewModel(
    private val store: ScopableStore<WelcomeState, AuthEvent>,
    dispatcherProvider: DispatcherProvider,
    context: Context,
    private val googleClientId: String
) : ViewModel(), ViewStateHolder<WelcomeViewState>,
    ScopableStore<WelcomeState, AuthEvent> by store {
    /**
     * Starts from the defaults: no error, terms not accepted, not loading and no sign-in launch.
     */
    override val viewState = WelcomeViewState()

    override val viewStateFlow: Flow<WelcomeViewState> =
        WelcomeStateFlow(store.state, context)

    private class WelcomeStateFlow(
        private val upstream: Flow<WelcomeState>,
        private val context: Context
    ) : Flow<WelcomeViewState> {
        // Each collection of this flow starts its own collection of the upstream store state, so
        // separate collectors share nothing.
        override suspend fun collect(collector: FlowCollector<WelcomeViewState>) =
            upstream.collect(WelcomeStateCollector(collector, context))

        private class WelcomeStateCollector(
            private val collector: FlowCollector<WelcomeViewState>,
            private val context: Context?
        ) : FlowCollector<WelcomeState> {
            override suspend fun emit(value: WelcomeState) {
                // The screen counts as visible only when the last back-stack entry is the Welcome
                // destination, so an empty back stack counts as not visible.
                val isVisible = value.backStack.lastOrNull() is Destination.Welcome
                // Errors are only shown while the welcome screen is on top of the back stack
                val errorMessage = (value.user.takeIf { isVisible } as? Loadable.Error)
                    ?.exception
                    ?.let { exception ->
                        context?.let {
                            // Offline failures and Google sign-in ApiExceptions with the
                            // NETWORK_ERROR status both map to the offline title. With a null
                            // context the message becomes an empty string rather than null.
                            when {
                                exception is OfflineException -> it.getString(R.string.offline_error_title)
                                isGoogleSignInNetworkError(exception) -> it.getString(R.string.offline_error_title)
                                else -> it.getString(2132017619)
                            } ?: ""
                        } ?: ""
                    }

                val isLoading = value
                    .user
                    .let { it is Loadable.Loading }

                collector.emit(
                    WelcomeViewState(
                        authenticationErrorMessage = errorMessage,
                        termsAccepted = value.termsAccepted,
                        isLoading = isLoading,
                        launchGoogleSignIn = value.launchGoogleSignIn
                    )
                )
            }

            private fun isGoogleSignInNetworkError(exception: Exception): Boolean =
                exception is ApiException && exception.status.statusCode == CommonStatusCodes.NETWORK_ERROR
        }
    }
}
