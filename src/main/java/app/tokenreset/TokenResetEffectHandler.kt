/*
 * Drives the token-reset screen as a reducer: each TokenResetAction either edits localState
 * through the store or returns effects whose outcomes come back as further actions. Sign-out first
 * runs an unsynced-data check, and unsynced data parks a confirmable action that ConfirmAction or
 * CancelConfirmableAction later resolves. Google sign-in makes a random code verifier, keeps it in
 * localState and sends only its SHA-256 challenge. An arriving OAuth code is exchanged only while
 * that verifier and a retry action are still stored, so OnOAuthCodeReceived must follow
 * LogUserInWithGoogle on the same store.
 */
package app.tokenreset

import com.weltera.common.feature.domain.CheckUnsyncedDataEffect
import app.effects2.SignOutEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Store
import app.security.generateRandomToken
import app.security.hashSha256
import app.timeentry2.PlatformInfo
import authentication.LogUserInWithGoogleEffect
import com.weltera.komposable.extensions.effectOf
import java.security.SecureRandom

class TokenResetEffectHandler(
    private val checkUnsyncedDataEffectFactory: CheckUnsyncedDataEffect.Factory,
    private val signOutEffectFactory: SignOutEffect.Factory,
    private val oAuthEntropySource: SecureRandom,
    private val logUserInWithGoogleEffect: LogUserInWithGoogleEffect.Factory,
    private val exchangeCodeEffectFactory: ResetTokenWithOAuthCodeEffect.Factory,
    private val sharedLogoutEffect: PlatformInfo,
    private val sharedAuthUrl: String,
    private val sharedAuthClientId: String,
    private val sharedAuthRedirectUri: String,
) : Reducer<TokenResetState, TokenResetAction> {
    override fun reduce(
        state: Store<TokenResetState, TokenResetAction>,
        action: TokenResetAction,
    ): List<Effect<TokenResetAction>> = when (action) {
        // These actions change no state and emit no effects.
        TokenResetAction.ViewAppeared, TokenResetAction.BackPressed, TokenResetAction.SignOutSuccessful -> emptyList()
        is TokenResetAction.SignOutTapped -> {
            // The check effect answers with one of the two actions passed in: UnsyncedDataDetected
            // asks the user first, EverythingSynced signs out at once.
            listOf(
                checkUnsyncedDataEffectFactory.create(
                    TokenResetAction.UnsyncedDataDetected,
                    TokenResetAction.EverythingSynced,
                )
            )
        }

        TokenResetAction.EverythingSynced -> listOf(signOutEffectFactory.create({ TokenResetAction.SignOutSuccessful }, false))
        // Sign-out is held back here; ConfirmAction later performs it, while
        // CancelConfirmableAction just clears the pending confirmation.
        TokenResetAction.UnsyncedDataDetected -> state.mutate {
            copy(
                localState = localState.copy(
                    confirmableAction = TokenResetState.ConfirmableAction.UnsyncedDataDetected
                )
            )
        }.let { emptyList() }

        // Only marks loading and clears any old error; no effect is emitted from this branch.
        TokenResetAction.LoginTapped -> {
            state.mutate {
                copy(
                    localState = localState.copy(
                        loading = true,
                        error = null
                    )
                )
            }

            emptyList()
        }

        // Storing itself as retryAction matters because OnOAuthCodeReceived drops any code while
        // retryAction is null.
        TokenResetAction.LogUserInWithApple -> {
            state.mutate {
                copy(
                    localState = localState.copy(
                        loading = true,
                        error = null,
                        retryAction = TokenResetAction.LogUserInWithApple
                    )
                )
            }

            emptyList()
        }

        TokenResetAction.LoginWithSsoButtonTapped -> {
            state.mutate {
                copy(
                    localState = localState.copy(loading = true)
                )
            }
            emptyList()
        }

        TokenResetAction.ContinueWithGoogleButtonTapped -> {
            state.mutate {
                // GoogleSignInLaunched resets this flag to false, so it stays true only between a
                // tap (or a re-dispatched retry) and the launch report.
                copy(localState = localState.copy(launchGoogleSignIn = true))
            }

            emptyList()
        }

        TokenResetAction.GoogleSignInLaunched -> {
            state.mutate {
                copy(localState = localState.copy(launchGoogleSignIn = false))
            }

            emptyList()
        }

        is TokenResetAction.LogUserInWithGoogle -> {
            // A fresh random verifier is made for every attempt; only its SHA-256 hash goes to the
            // login effect, while the raw value stays in localState for the later code exchange.
            val codeVerifier = oAuthEntropySource.generateRandomToken()
            val codeChallenge = codeVerifier.hashSha256()

            // retryAction points at the button action, so a retry or a confirmed incorrect-account
            // prompt relaunches Google sign-in; oAuthState is reset to null.
            state.mutate {
                copy(
                    localState = localState.copy(
                        loading = true,
                        retryAction = TokenResetAction.ContinueWithGoogleButtonTapped,
                        oAuthCodeVerifier = codeVerifier,
                        oAuthState = null
                    )
                )
            }

            // Each callback maps one outcome of the login effect to an action; the
            // incorrect-account callback ignores its input and always retries with
            // ContinueWithGoogleButtonTapped.
            listOf(
                logUserInWithGoogleEffect.create(
                    action.token,
                    codeChallenge,
                    false,
                    { TokenResetAction.TokenResetSuccess },
                    { TokenResetAction.TokenResetFailed(it) },
                    { TokenResetAction.IncorrectAccountDetected(TokenResetAction.ContinueWithGoogleButtonTapped) },
                    { TokenResetAction.MergeErrorDetected(it) },
                )
            )
        }

        // Success only ends loading; no further effect is emitted here.
        TokenResetAction.TokenResetSuccess -> {
            state.mutate {
                copy(localState = localState.copy(loading = false))
            }

            emptyList()
        }

        is TokenResetAction.OnOAuthCodeReceived -> {
            // All three values are read before the mutate below clears them, and the exchange uses
            // the captured verifier and retryAction.
            val oAuthCodeVerifier = state.currentState().localState.oAuthCodeVerifier
            val retryAction = state.currentState().localState.retryAction
            val stateCurrent = state.currentState().localState.oAuthState

            // With no pending login there is nothing to exchange, so the code is dropped and state
            // stays unchanged.
            if (oAuthCodeVerifier == null || retryAction == null) return emptyList()

            // Only accept a code that belongs to the sign-in request started here
            if (stateCurrent?.value == action.oAuthState) {

                // Example: a stored oAuthState value "s1" with incoming "s1" reaches here, while
                // incoming "s2" takes the else branch and loading stays as it was. When the stored
                // oAuthState is null, this branch runs only if the incoming oAuthState is also
                // null. Clearing the verifier and retryAction means a second delivery of the same
                // code hits the early return.
                state.mutate {
                    copy(
                        localState = localState.copy(
                            loading = true,
                            retryAction = null,
                            oAuthCodeVerifier = null,
                            oAuthState = null
                        )
                    )
                }

                // expectedUser is read from the current store state; the mutate above only touched
                // localState, so it is unaffected.
                listOf(
                    exchangeCodeEffectFactory(
                        expectedUser = state.currentState().user,
                        authCode = action.authCode,
                        codeVerifier = oAuthCodeVerifier,
                        retryAction = retryAction,
                    )
                )
            } else {
                emptyList()
            }
        }

        TokenResetAction.SupportButtonClicked -> {
            state.mutate {
                copy(localState = localState.copy(error = null))
            }

            emptyList()
        }

        is TokenResetAction.TokenResetFailed -> state.mutate {
            // Failure ends loading and stores the error until DismissResetTokenError or
            // SupportButtonClicked clears it.
            copy(
                localState = localState.copy(
                    loading = false,
                    error = action.error
                )
            )
        }.let { emptyList() }

        TokenResetAction.DismissResetTokenError -> state.mutate {
            copy(
                localState = localState.copy(
                    error = null
                )
            )
        }.let { emptyList() }

        TokenResetAction.CancelConfirmableAction -> state.mutate {
            copy(
                localState = localState.copy(
                    confirmableAction = null

                )
            )
        }.let { emptyList() }

        is TokenResetAction.ConfirmAction -> {
            // The pending confirmation is cleared before the follow-up runs, so it is not left
            // pending afterwards.
            state.mutate {
                copy(
                    localState = localState.copy(
                        confirmableAction = null,
                    )
                )
            }

            // Confirming UnsyncedDataDetected signs out with the same effect EverythingSynced
            // uses; IncorrectAccountDetected re-dispatches its stored retryAction as an effect.
            when (action.confirmableAction) {
                TokenResetState.ConfirmableAction.UnsyncedDataDetected -> listOf(signOutEffectFactory.create({ TokenResetAction.SignOutSuccessful }, false))
                is TokenResetState.ConfirmableAction.IncorrectAccountDetected -> effectOf(
                    action.confirmableAction.retryAction
                )
            }
        }


        is TokenResetAction.IncorrectAccountDetected -> state.mutate {
            // The retry is only stored here; nothing runs until ConfirmAction or
            // CancelConfirmableAction arrives.
            copy(
                localState = localState.copy(
                    confirmableAction = TokenResetState.ConfirmableAction.IncorrectAccountDetected(
                        retryAction = action.retryAction
                    )
                )
            )
        }.let { emptyList() }
        is TokenResetAction.MergeErrorDetected -> {
            // Only loading is reset; the merge error's value is not kept in state.
            state.mutate {
                copy(localState = localState.copy(loading = false))
            }

            emptyList()
        }
    }
}
