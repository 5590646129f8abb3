/*
 * Actions the authentication reducers handle: ActionWrapper lifts an AuthEvent into this
 * hierarchy, and the three objects drive the terms and cleanup reducers.
 */
package authentication

import auth.events.AuthEvent

sealed class AuthenticationAction {
    class ActionWrapper(override val action: AuthEvent) : AuthenticationAction(), loadable.ActionWrapper<AuthEvent>

    data object CleanUpState : AuthenticationAction()

    data object TermsAccepted : AuthenticationAction()

    data object TermsRejected : AuthenticationAction()
}
