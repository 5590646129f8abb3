/*
 * Hosts the welcome screen as a Compose view and runs Google sign-in from it. A tap is dispatched
 * to the store and launches the Google sign-in intent through a launcher registered in onCreate.
 * The result comes back to signInWithGoogle, which signs out any cached Google account, exchanges
 * the chosen account for an OAuth token on the IO dispatcher and dispatches that token to the
 * store. While the view exists, store state is observed: accepted terms trigger a third-party
 * sign-up, and a user load error on the Welcome route becomes a toast.
 */
package com.weltera.authentication.welcome.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.weltera.api.exceptions.OfflineException
import loadable.Loadable
import com.weltera.authentication.R
import com.weltera.authentication.welcome.domain.WelcomeAction
import com.weltera.authentication.welcome.domain.WelcomeScreenConfiguration
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.navigation.Route
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.tasks.await

@AndroidEntryPoint
open class WelcomeFragment : Hilt_WelcomeFragment() {
    val store: WelcomeStoreViewModel by viewModels()
    private var handler: Handler? = null

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    /**
     * Built lazily because requireActivity only works once the fragment is attached, so the first
     * access must come after attachment.
     */
    private val googleClient: GoogleSignInClient by lazy {
        val signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        GoogleSignIn.getClient(requireActivity(), signInOptions)
    }

    /**
     * Assigned in onCreate, because activity-result launchers must be registered before the
     * fragment reaches the created state; launching before onCreate throws.
     */
    private lateinit var getGoogleSignInAccountActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * Set while the coroutine in tryToSignInWithGoogle calls launch, and cleared in its finally
     * block; a tap that arrives while it is set does nothing further.
     */
    private val isSigningInWithGoogle = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getGoogleSignInAccountActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                try {
                    // Failures are not thrown here but carried by the returned Task, and
                    // signInWithGoogle raises them through getResult.
                    val signInResultTask = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    // Deferred until the fragment is resumed, so requireContext inside
                    // signInWithGoogle finds the fragment attached.
                    lifecycleScope.launchWhenResumed {
                        signInWithGoogle(signInResultTask)
                    }
                } catch (exception: ApiException) {
                    handleGoogleApiException(exception)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.createComposeView {
            WelcomePage(
                configuration = WelcomeScreenConfiguration.Regular,
                dispatcher = store::dispatch,
                signInWithGoogle = ({ tryToSignInWithGoogle() })
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handler = Handler(Looper.getMainLooper())

        // Runs on the view lifecycle scope, so the collection stops when the view is destroyed;
        // only true values reach the dispatch.
        store.state.map { it.termsAccepted }
            .filter { it }
            .onEach { store.dispatch(WelcomeAction.SignUserUpWithThirdParty) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A Loadable.Error user is turned into a toast only while Route.Welcome is the last entry
        // of the back stack; all other states map to null and are dropped.
        store.state
            .mapNotNull { state ->
                if (state.backStack.lastOrNull() is Route.Welcome) {
                    state.user as? Loadable.Error
                } else null
            }
            .onEach { error ->
                context?.let { Toast.makeText(it, errorMessage(error.exception), Toast.LENGTH_LONG).show() }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun tryToSignInWithGoogle() {
        // Dispatched before the guard, so the store sees every tap, even one that is then ignored.
        store.dispatch(WelcomeAction.ContinueWithGoogleButtonTapped)
        if (isSigningInWithGoogle.get()) return
        lifecycleScope.launchWhenResumed {
            try {
                isSigningInWithGoogle.set(true)
                getGoogleSignInAccountActivityLauncher.launch(googleClient.signInIntent)
            } catch (e: Exception) {
                store.dispatch(WelcomeAction.AuthenticationFailed(e))
            } finally {
                isSigningInWithGoogle.set(false)
            }
        }
    }

    /**
     * Clears any cached Google session first, then reads the result; an ApiException from
     * getResult goes to handleGoogleApiException.
     */
    internal suspend fun signInWithGoogle(googleSignInAccountTask: Task<GoogleSignInAccount>) {
        logoutFromGoogleIfNecessary()

        try {
            val account = googleSignInAccountTask.getResult(ApiException::class.java)

            // A null account returns without dispatching, and a null token is also dropped
            // silently.
            val googleToken = getGoogleToken(requireContext(), account ?: return)
            googleToken?.let {
                store.dispatch(WelcomeAction.LogUserInWithGoogle(it))
            }
        } catch (apiException: ApiException) {
            handleGoogleApiException(apiException)
        }
    }

    private suspend fun logoutFromGoogleIfNecessary() {
        // Returns quietly when the fragment is detached or no account is cached; any sign-out
        // failure is swallowed by runCatching.
        val context = context ?: return
        GoogleSignIn.getLastSignedInAccount(context) ?: return

        runCatching { googleClient.signOut().await() }
    }

    private suspend fun getGoogleToken(context: Context, googleAccount: GoogleSignInAccount): String? =
        withContext(dispatcherProvider.io) {
            runCatching {
                GoogleAuthUtil.getToken(
                    context,
                    googleAccount.account!!,
                    "oauth2:profile"
                )
            }.getOrNull()
        }

    private fun handleGoogleApiException(exception: ApiException) {
        val statusCode = exception.statusCode

        // Cancellations and in-progress sign-ins change nothing, while any other status, for
        // example NETWORK_ERROR, becomes AuthenticationFailed.
        when (statusCode) {
            CommonStatusCodes.CANCELED,
            GoogleSignInStatusCodes.SIGN_IN_CANCELLED,
            GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS -> Unit // Cancellations and sign-ins already in progress are ignored
            else -> store.dispatch(WelcomeAction.AuthenticationFailed(exception))
        }
    }

    private fun isOfflineException(apiException: ApiException) =
        apiException.statusCode == CommonStatusCodes.NETWORK_ERROR

    /**
     * Returns an empty string when detached; an ApiException with NETWORK_ERROR or an
     * OfflineException gives offline_error, and anything else gives generic_login_error.
     */
    private fun errorMessage(exception: Exception) = context?.run {
        when {
            exception is OfflineException || (exception is ApiException && isOfflineException(exception)) ->
                getString(R.string.offline_error)
            else -> getString(R.string.generic_login_error)
        }
    } ?: ""
}
