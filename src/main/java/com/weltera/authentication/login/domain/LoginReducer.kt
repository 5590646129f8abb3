/*
 * Turns login actions into LoginState changes and, for a valid login attempt, one effect built by
 * the injected LogUserInEffect factory. Text entries store the parsed Email and Password values.
 * LoginButtonTapped checks both values, sets the user to loading and starts the effect. Navigation
 * actions only edit the back stack.
 */
package com.weltera.authentication.login.domain

import loadable.Loadable
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.common.feature.navigation.backStackOf
import com.weltera.common.feature.navigation.pop
import com.weltera.common.feature.navigation.push
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.AuthSyncReason
import com.weltera.models.navigation.Route
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import com.weltera.models.validation.toEmail
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LoginReducer @Inject constructor(
    private val logUserInEffectFactory: LogUserInEffect.Factory
) : Reducer<LoginState, LoginAction> {
    /**
     * The when lists every action, so each one has an explicit branch and its own effect list.
     */
    override fun reduce(state: Mutable<LoginState>, action: LoginAction): List<Effect<LoginAction>> =
        when (action) {
            is LoginAction.EmailEntered ->
                state.mutateWithoutEffects { copy(email = action.email.toEmail()) }

            is LoginAction.PasswordEntered ->
                state.mutateWithoutEffects { copy(password = Password.from(action.password)) }

            // The page shows its own validation hints; the state keeps only the typed values.
            is LoginAction.EmailValidated,
            is LoginAction.PasswordValidated -> noEffect()

            LoginAction.LoginButtonTapped -> {
                // The current state holds the values from the latest EmailEntered and
                // PasswordEntered.
                val email = state().email
                val password = state().password
                // Without a valid email and password there is nothing to send, so the tap is
                // ignored.
                if (email !is Email.Valid || password !is Password.Valid) {
                    noEffect()
                } else {
                    // user becomes Loading before the effect is returned, so the page can show
                    // progress. The effect receives the values already narrowed to their Valid
                    // types.
                    state.mutate { copy(user = Loadable.Loading) }
                        .returnEffect(effectOf(logUserInEffectFactory.create(email, password)))
                }
            }

            // Sign-up takes the place of login on the back stack, so going back returns to the
            // welcome screen.
            LoginAction.GoToSignUpTapped -> state.mutateWithoutEffects {
                // With login on top, pop removes it and SignUp takes its place, so the stack keeps
                // its size. user is reset so a loading or error state from login does not carry
                // over.
                copy(user = Loadable.Uninitialized, backStack = backStack.pop().push(Route.SignUp))
            }

            LoginAction.ForgotPasswordTapped -> state.mutateWithoutEffects {
                // Password reset is pushed on top of login, so going back returns to login with
                // the typed values kept.
                copy(backStack = backStack.push(Route.PasswordReset))
            }

            // The whole back stack is replaced, so back navigation cannot return to the auth
            // screens after success.
            LoginAction.AuthenticationSucceeded -> state.mutateWithoutEffects {
                // Any earlier routes are dropped, and the stack holds only the sync route with the
                // after-login reason.
                copy(backStack = backStackOf(Route.Sync(AuthSyncReason.AfterLogin)))
            }

            is LoginAction.AuthenticationFailed -> state.mutateWithoutEffects {
                // A failure only records the error in user. The back stack and the typed
                // credentials stay, so the user can try again.
                copy(user = Loadable.Error(action.exception))
            }
        }
}
