/*
 * Applies SignUpAction values to SignUpState. Typed input is parsed into Email and Password, and a
 * sign-up tap starts SignUserUpEffect when both are acceptable. The effect's outcome either moves
 * the user on to sync or records the error. Navigation is expressed as back-stack edits in the
 * state itself, and only the sign-up tap ever returns an effect.
 */
package com.weltera.authentication.signup.domain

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

/**
 * One shared instance; it holds only the effect factory and keeps no state of its own.
 */
@Singleton
class SignUpReducer @Inject constructor(
    private val signUserUpEffectFactory: SignUserUpEffect.Factory
) : Reducer<SignUpState, SignUpAction> {
    /**
     * Reads the current value with state() and writes by copy, returning the effects to run.
     */
    override fun reduce(state: Mutable<SignUpState>, action: SignUpAction): List<Effect<SignUpAction>> =
        when (action) {
            is SignUpAction.EmailEntered ->
                state.mutateWithoutEffects { copy(email = action.email.toEmail()) }

            is SignUpAction.PasswordEntered ->
                state.mutateWithoutEffects { copy(password = Password.from(action.password)) }

            // The page shows its own validation hints; the state keeps only the typed values.
            is SignUpAction.EmailValidated,
            is SignUpAction.PasswordValidated -> noEffect()

            SignUpAction.SignUpButtonTapped -> {
                // Both values are read before mutating, and the check below smart-casts them to
                // the subtypes the factory requires.
                val email = state().email
                val password = state().password
                // A new account needs a valid email and a strong password; otherwise the tap is
                // ignored.
                if (email !is Email.Valid || password !is Password.Strong) {
                    noEffect()
                } else {
                    // user becomes Loading before the effect runs, so the page can show the
                    // loading label while the request is in flight.
                    state.mutate { copy(user = Loadable.Loading) }
                        .returnEffect(effectOf(signUserUpEffectFactory.create(email, password)))
                }
            }

            // Login takes the place of sign-up on the back stack, so going back returns to the
            // welcome screen.
            SignUpAction.GoToLoginTapped -> state.mutateWithoutEffects {
                // Resetting user stops a loading or error result from sign-up carrying over to
                // login; for example, [A, SignUp] becomes [A, Login].
                copy(user = Loadable.Uninitialized, backStack = backStack.pop().push(Route.Login))
            }

            SignUpAction.AuthenticationSucceeded -> state.mutateWithoutEffects {
                // The stack is replaced by a single sync route marked AfterSignUp, so no
                // authentication screen remains behind it.
                copy(backStack = backStackOf(Route.Sync(AuthSyncReason.AfterSignUp)))
            }

            is SignUpAction.AuthenticationFailed -> state.mutateWithoutEffects {
                // The exception replaces Loading in user, while the email and password stay in
                // place for a retry.
                copy(user = Loadable.Error(action.exception))
            }
        }
}
