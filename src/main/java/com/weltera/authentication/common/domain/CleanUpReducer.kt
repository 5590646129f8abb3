/*
 * Handles CleanUpState by resetting the user to Uninitialized and popping one back stack entry,
 * with no effects. Every other action is ignored.
 */
package com.weltera.authentication.common.domain

import loadable.Loadable
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.navigation.pop
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.noEffect
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CleanUpReducer @Inject constructor() : Reducer<AuthenticationState, AuthenticationAction> {

    override fun reduce(
        state: Mutable<AuthenticationState>,
        action: AuthenticationAction
    ): List<Effect<AuthenticationAction>> =
        when (action) {
            is AuthenticationAction.CleanUpState -> state.mutateWithoutEffects {
                // Each CleanUpState pops once, so dispatching it twice removes two entries. The
                // other fields are kept by copy.
                copy(
                    user = Loadable.Uninitialized,
                    backStack = backStack.pop()
                )
            }
            else -> noEffect()
        }
}
