/*
 * Turns welcome-screen auth events into store changes and follow-up effects. reduce is the single
 * entry point: most events hand the store to EffectRunner with a mutator built for that event and
 * return no effects, while the two Google paths change state themselves and return one effect from
 * logUserInWithGoogleEffectFactory. Those Google paths make a fresh code verifier from
 * oAuthEntropySource, keep it in state and pass on only its SHA-256 hash. OnOAuthCodeReceived
 * later reads that stored verifier back, so it relies on one of those paths having run first.
 */
package auth.events

import app.timer.ui.StateMapper2
import app.timer.ui.MiscLambda
import app.timer.ui.ReducerLambda2

import app.settings.ProjectReducer
import app.settings.WidgetMutations
import app.settings.ProjectMutator

import runtime.EffectRunner

import app.project.effects.StateReducer

import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Store

import pomodoro.support.MutationFunction

import app.timeentry2.PlatformInfo

import app.security.generateRandomToken
import app.security.hashSha256

import authentication.LogUserInWithGoogleEffect

import loadable.Loadable

import java.security.SecureRandom

/**
 * oAuthEntropySource is the only randomness used here; each Google path draws a new verifier from
 * it per event.
 */
internal class WelcomeEffectHandler(
    val logUserInWithGoogleEffectFactory: LogUserInWithGoogleEffect.Factory,
    val stateSource: PlatformInfo,
    val authUrl: String,
    val sharedAuthClientId: String,
    val sharedAuthRedirectUri: String,
    val oAuthEntropySource: SecureRandom,
) : Reducer<WelcomeState, AuthEvent> {
    /**
     * The when has no else branch, so every AuthEvent case needs its own branch; each returns a
     * list that is empty unless an effect is left for the caller to run.
     */
    override fun reduce(state: Store<WelcomeState, AuthEvent>, action: AuthEvent): List<Effect> {
        return when (action) {
            AuthEvent.LoginButtonTapped -> {
                // Runs at once against the store; ExternalLocationMutator gets this handler plus
                // the function to call, and the caller gets no effect back.
                EffectRunner.runEffect(state, ExternalLocationMutator(this, ::contactAuthServer))
                emptyList()
            }
            AuthEvent.SignupButtonTapped -> {
                EffectRunner.runEffect(state, ExternalLocationMutator(this, ::signUp))
                emptyList()
            }
            is AuthEvent.LogUserInWithGoogle -> {
                // A new verifier per attempt, so a code from an earlier attempt is not paired with
                // it; only the hash leaves this handler.
                val codeVerifier = generateRandomToken(oAuthEntropySource)
                val codeChallenge = hashSha256(codeVerifier)
                // The verifier must be in state before the returned effect runs, because
                // OnOAuthCodeReceived reads it back; user becomes Loading and oAuthState is
                // cleared.
                state.mutate {
                    copy(
                        user = Loadable.Loading,
                        oAuthCodeVerifier = codeVerifier,
                        oAuthState = null,
                    )
                }
                // signUp = false marks a login; the bound callbacks let the effect act on this
                // handler after reduce has returned.
                listOf(
                    logUserInWithGoogleEffectFactory.create(
                        action.token,
                        codeChallenge,
                        signUp = false,
                    ::openTabWithGiveStringUrl,
                    ::storeGoogleToken,
                    ::sendSnackbarError,
                    ::updateSignedInUser,
                ),
            )
            }
            AuthEvent.LoginWithSsoButtonTapped -> {
                EffectRunner.runEffect(state, ExternalLocationMutator(this, ::resetPassword))
                emptyList()
            }
            is AuthEvent.MergeErrorDetected -> {
                EffectRunner.runEffect(state, ProjectReducer(2, this))
                emptyList()
            }
            AuthEvent.CancelButtonTapped -> {
                EffectRunner.runEffect(state, MiscLambda(3))
                emptyList()
            }
            AuthEvent.SignUserUpWithGoogle -> {
                // Proceeds only when a Google token was stored earlier; with none, state is
                // untouched and no effect is returned.
                state.currentState().googleToken?.let { token ->
                    val codeVerifier = generateRandomToken(oAuthEntropySource)
                    val codeChallenge = hashSha256(codeVerifier)
                    // Clearing googleToken and termsAccepted means a repeated SignUserUpWithGoogle
                    // finds no token and does nothing.
                    state.mutate {
                        copy(
                            termsAccepted = false,
                            googleToken = null,
                            oAuthCodeVerifier = codeVerifier,
                            oAuthState = null,
                        )
                    }
                    listOf(
                        logUserInWithGoogleEffectFactory.create(
                            token,
                            codeChallenge,
                            signUp = true,
                        ::openTabWithGiveStringUrl,
                        ::storeGoogleToken,
                        ::sendSnackbarError,
                        ::updateSignedInUser,
                    ),
                )
                } ?: emptyList()
            }
            is AuthEvent.MustAcceptTerms -> {
                EffectRunner.runEffect(state, WidgetMutations(1, action))
                emptyList()
            }
            is AuthEvent.AuthenticationFailed -> {
                EffectRunner.runEffect(state, MutationFunction(2, action))
                emptyList()
            }
            AuthEvent.ContinueWithAppleButtonTapped -> {
                EffectRunner.runEffect(state, ExternalLocationMutator(this, ::contactAppleIdentityProvider))
                emptyList()
            }
            AuthEvent.ContinueWithGoogleButtonTapped -> {
                EffectRunner.runEffect(state, ReducerLambda2(2))
                emptyList()
            }
            AuthEvent.GoogleSignInLaunched -> {
                EffectRunner.runEffect(state, ProjectMutator(3))
                emptyList()
            }
            is AuthEvent.PageScrolled -> emptyList()
            is AuthEvent.PageVisited -> emptyList()
            is AuthEvent.OnOAuthCodeReceived -> {
                val codeVerifier = state.currentState().oAuthCodeVerifier
                val oAuthState = state.currentState().oAuthState

                // The code is used only with a stored verifier and when the event's state equals
                // the stored one (Kotlin == counts two nulls as equal); otherwise the event is
                // dropped silently, and the stored verifier goes along with the event.
                if (codeVerifier != null && oAuthState == action.oAuthState) {
                    EffectRunner.runEffect(state, StateReducer(action, 1, codeVerifier))
                }
                emptyList()
            }

            AuthEvent.DismissAuthenticationError -> {
                EffectRunner.runEffect(state, StateMapper2(2))
                emptyList()
            }
        }
    }
}
